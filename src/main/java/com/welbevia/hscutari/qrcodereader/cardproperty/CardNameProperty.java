/*
 * Describes Card's name as a Kotlin property reference. getName, getOwner and getSignature
 * identify the getter by its name, its owning class and its JVM descriptor. get reads the value
 * through Card.getName.
 */
package com.welbevia.hscutari.qrcodereader.cardproperty;

import com.welbevia.hscutari.qrcodereader.model.Card;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

// Property reference to Card.name
final class CardNameProperty extends PropertyReference1 {
    public static final KProperty1<Card, String> nameProperty = new CardNameProperty();

    @Override
    public String getName() {
        return "name";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Card.class);
    }

    @Override
    public String getSignature() {
        return "getName()Ljava/lang/String;";
    }

    @Override
    public  Object get(Object p1) {
        // Any argument that is not a Card throws ClassCastException.
        return ((Card) p1).getName();
    }
}
