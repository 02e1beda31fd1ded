package com.welbevia.hscutari.qrcodereader.core.data.repository;

import android.content.Context;

import com.welbevia.hscutari.qrcodereader.core.data.QrDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MarketDatabaseWarmer {
    public MarketDatabaseWarmer(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Only opens the shared database and asks for the Market DAO. Nothing is kept.
        QrDatabase.Companion.getDatabase(context).getMarketDao();
    }
}
