package com.welbevia.hscutari.qrcodereader;

import f.i_2;
import f.n.b.a_2;
import f.n.c.l;

/**
 * Default clear action: invoking it does nothing and returns i_2.a.
 */
final class NoOpAction extends l implements a_2<i_2> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public final void run() {
    }

    NoOpAction() {
        super(0);
    }

    @Override
    public Object a() {
        run();
        return i_2.a;
    }
}
