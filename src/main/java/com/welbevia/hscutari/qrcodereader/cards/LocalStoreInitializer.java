package com.welbevia.hscutari.qrcodereader.cards;

import android.content.Context;

import com.welbevia.hscutari.qrcodereader.core.data.repository.TextRecognizedDatabaseWarmer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps no state; it only constructs a TextRecognizedDatabaseWarmer and discards it.
 */
public final class LocalStoreInitializer {
    public LocalStoreInitializer(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        new TextRecognizedDatabaseWarmer(context);
    }
}
