/*
 * Constructing it only calls getDatabase for the context and asks that database for its
 * CardHighlights DAO; the DAO is discarded and no state is kept.
 */
package com.welbevia.hscutari.qrcodereader.core.data.repository;

import android.content.Context;

import com.welbevia.hscutari.qrcodereader.core.data.QrDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HighlightsDatabaseWarmer {
    public HighlightsDatabaseWarmer(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        QrDatabase.Companion.getDatabase(context).getCardHighlightsDao();
    }
}
