/*
 * Supplies one shared, stateless Kotlin one-argument function whose invoke discards the Card it is
 * given and returns the Unit singleton.
 */
package com.welbevia.hscutari.qrcodereader.dialog;

import com.welbevia.hscutari.qrcodereader.model.Card;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Default callback that ignores the given card.
final class NoOpCardListener extends Lambda<Unit> implements Function1<Card, Unit> {
    public static final NoOpCardListener INSTANCE = new NoOpCardListener();

    NoOpCardListener() {
        // One is the arity reported to the Kotlin runtime.
        super(1);
    }

    public final void accept(Card card) {
    }

    @Override
    public Unit invoke(Card obj) {
        accept(obj);
        return Unit.INSTANCE;
    }
}
