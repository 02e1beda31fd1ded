package com.welbevia.hscutari.qrcodereader.cards;

import com.welbevia.hscutari.qrcodereader.model.Card;

import f.n.c.m;
import f.n.c.q;

/**
 * Property object for Card's id getter: name "id", owner Card, JVM descriptor of getId returning
 * String.
 */
final class CardIdProperty extends m {
    public static final f.q.e_2 instance = new CardIdProperty();

    CardIdProperty() {
    }

    @Override
    public String d() {
        return "id";
    }

    @Override
    public f.q.c_2 e() {
        return q.a(Card.class);
    }

    @Override
    public String f() {
        return "getId()Ljava/lang/String;";
    }

    @Override
    public Object get(Object obj) {
        return ((Card) obj).getId();
    }
}
