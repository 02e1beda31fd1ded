package com.welbevia.hscutari.qrcodereader.cardproperty;

import com.welbevia.hscutari.qrcodereader.model.Card;

import f.n.c.m;
import f.n.c.q;
import f.q.c_2;
import f.q.e_2;

// Property reference to Card.name
final class CardNameProperty extends m {
    /**
     * A single shared instance, since it holds no state.
     */
    public static final e_2 nameProperty = new CardNameProperty();

    @Override
    public String d() {
        return "name";
    }

    @Override
    public c_2 e() {
        return q.a(Card.class);
    }

    @Override
    public String f() {
        // This must stay in step with Card.getName: it takes no arguments and returns String.
        return "getName()Ljava/lang/String;";
    }

    @Override
    public  Object get(Object p1) {
        // Throws ClassCastException for anything but a Card.
        return ((Card) p1).getName();
    }
}
