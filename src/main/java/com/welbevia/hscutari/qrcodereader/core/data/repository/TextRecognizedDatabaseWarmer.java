package com.welbevia.hscutari.qrcodereader.core.data.repository;

import android.content.Context;

import com.welbevia.hscutari.qrcodereader.core.data.QrDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TextRecognizedDatabaseWarmer {
    public TextRecognizedDatabaseWarmer(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Only opens the shared database and asks for the TextRecognized DAO. Nothing is kept.
        QrDatabase.Companion.getDatabase(context).getTextRecognizedDao();
    }
}
