/*
 * Kotlin reflection property reference for Card's id getter, shared through the single instance
 * field. get casts its argument to Card and returns getId, so any other argument type throws
 * ClassCastException.
 */
package com.welbevia.hscutari.qrcodereader.cards;

import com.welbevia.hscutari.qrcodereader.model.Card;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class CardIdProperty extends PropertyReference1 {
    public static final KProperty1 instance = new CardIdProperty();

    CardIdProperty() {
    }

    @Override
    public String getName() {
        return "id";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Card.class);
    }

    @Override
    public String getSignature() {
        return "getId()Ljava/lang/String;";
    }

    @Override
    public Object get(Object obj) {
        return ((Card) obj).getId();
    }
}
