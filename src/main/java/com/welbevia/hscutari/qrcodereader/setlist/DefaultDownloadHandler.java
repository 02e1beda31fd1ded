package com.welbevia.hscutari.qrcodereader.setlist;

import com.welbevia.hscutari.qrcodereader.model.SetModel;

import f.i_2;
import f.n.b.b_2;
import f.n.c.k;
import f.n.c.l;

/**
 * The default download handler ignores the set, so taps do nothing until setOnDownloadClick
 * replaces it.
 */
final class DefaultDownloadHandler extends l implements b_2<SetModel, i_2> {

    public static final DefaultDownloadHandler INSTANCE = new DefaultDownloadHandler();

    DefaultDownloadHandler() {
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
