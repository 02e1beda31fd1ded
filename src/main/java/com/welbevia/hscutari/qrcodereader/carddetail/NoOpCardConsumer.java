/*
 * A shared, stateless callback over Card that only rejects a null argument and otherwise does
 * nothing. invoke forwards to accept and returns Unit.
 */
package com.welbevia.hscutari.qrcodereader.carddetail;

import com.welbevia.hscutari.qrcodereader.model.Card;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpCardConsumer extends Lambda<Unit> implements Function1<Card, Unit> {

    public static final NoOpCardConsumer INSTANCE = new NoOpCardConsumer();

    NoOpCardConsumer() {
        super(1);
    }

    public final void accept(Card it) {
        // The only effect: a null card throws instead of being ignored.
        Intrinsics.checkParameterIsNotNull(it, "it");
    }

    @Override
    public Unit invoke(Card p1) {
        this.accept(p1);
        return Unit.INSTANCE;
    }
}
