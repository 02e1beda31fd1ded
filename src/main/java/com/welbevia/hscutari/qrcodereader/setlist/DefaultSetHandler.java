package com.welbevia.hscutari.qrcodereader.setlist;

import com.welbevia.hscutari.qrcodereader.model.SetModel;

import f.i_2;
import f.n.b.b_2;
import f.n.c.k;
import f.n.c.l;

/**
 * The default set handler ignores the set, so logo taps do nothing until setOnSetClick replaces
 * it.
 */
final class DefaultSetHandler extends l implements b_2<SetModel, i_2> {

    public static final DefaultSetHandler INSTANCE = new DefaultSetHandler();

    DefaultSetHandler() {
        super(1);
    }

    public final void accept(SetModel it) {
        k.b(it, "it");
    }

    @Override
    public  Object invoke(Object p1) {
        this.accept((SetModel) p1);
        return i_2.a;
    }
}
