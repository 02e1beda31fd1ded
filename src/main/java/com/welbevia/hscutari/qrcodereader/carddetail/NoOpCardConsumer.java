package com.welbevia.hscutari.qrcodereader.carddetail;

import com.welbevia.hscutari.qrcodereader.model.Card;

import f.i_2;
import f.n.b.b_2;
import f.n.c.k;
import f.n.c.l;

/**
 * Stateless, so the single INSTANCE can serve as a callback that does nothing with the card.
 */
final class NoOpCardConsumer extends l implements b_2<Card, i_2> {

    public static final NoOpCardConsumer INSTANCE = new NoOpCardConsumer();

    NoOpCardConsumer() {
        super(1);
    }

    public final void accept(Card it) {
        k.b(it, "it");
    }

    @Override
    public  Object invoke(Object p1) {
        // A non-Card argument throws ClassCastException.
        this.accept((Card) p1);
        return i_2.a;
    }
}
