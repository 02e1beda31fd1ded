package com.welbevia.hscutari.qrcodereader.dialog;

import com.welbevia.hscutari.qrcodereader.model.Card;

import f.i_2;
import f.n.b.b_2;
import f.n.c.l;

// Default callback that ignores the given card.
final class NoOpCardListener extends l implements b_2<Card, i_2> {
    /**
     * Stateless, so the dialog shares one instance as its default callback.
     */
    public static final NoOpCardListener INSTANCE = new NoOpCardListener();

    NoOpCardListener() {
        super(1);
    }

    public final void accept(Card card) {
    }

    /**
     * Non-Card arguments fail the cast.
     */
    @Override
    public Object invoke(Object obj) {
        accept((Card) obj);
        return i_2.a;
    }
}
