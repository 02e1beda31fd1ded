package com.welbevia.hscutari.qrcodereader.adapter2;

import com.welbevia.hscutari.qrcodereader.model.MenuModel;

import f.i_2;
import f.n.c.l;

// Item listener that ignores the given menu entry.
final class NoOpMenuClickListener extends l implements f.n.b.b_2<MenuModel, i_2> {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final NoOpMenuClickListener INSTANCE = new NoOpMenuClickListener();

    NoOpMenuClickListener() {
        super(1);
    }

    public final void accept(MenuModel menuModel) {
    }

    /**
     * The cast throws ClassCastException for anything other than a MenuModel or null.
     */
    @Override
    public Object invoke(Object obj) {
        accept((MenuModel) obj);
        return i_2.a;
    }
}
