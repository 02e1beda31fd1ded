/*
 * An ObservableOnSubscribe that only null-checks its emitter and never calls onNext, onError or
 * onComplete. An Observable built from the shared INSTANCE therefore stays silent and never
 * terminates.
 */
package com.welbevia.hscutari.qrcodereader.cards;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

final class NoopEmitter<T> implements ObservableOnSubscribe<T> {
    public static final NoopEmitter INSTANCE = new NoopEmitter<>();

    NoopEmitter() {
    }

    @Override
    public final void subscribe(ObservableEmitter<T> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
    }
}
