/*
 * Singleton click callback that accepts a card and does nothing, used as CardAdapter's default.
 */
package com.welbevia.hscutari.qrcodereader.ui.scanText.result;

import com.welbevia.hscutari.qrcodereader.model.Card;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpCardListener extends Lambda<Unit> implements Function1<Card, Unit> {
    public static final NoOpCardListener INSTANCE = new NoOpCardListener();

    NoOpCardListener() {
        // Arity 1 matches the single Card argument of Function1.
        super(1);
    }

    @Override
    public Unit invoke(Card card) {
        onCardClicked(card);
        return Unit.INSTANCE;
    }

    public final void onCardClicked(Card card) {
        // Default click handler: does nothing.
    }
}
