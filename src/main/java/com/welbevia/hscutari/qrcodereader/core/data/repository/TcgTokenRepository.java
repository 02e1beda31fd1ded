/*
 * Keeps the token through a DAO fetched once for the context: saveToken inserts, getToken reads
 * one token back or null, and deleteToken calls deleteAll.
 */
package com.welbevia.hscutari.qrcodereader.core.data.repository;

import android.content.Context;

import com.welbevia.hscutari.qrcodereader.core.data.QrDatabase;
import com.welbevia.hscutari.qrcodereader.core.data.dao.TCGTokenDao;
import com.welbevia.hscutari.qrcodereader.model.TCGToken;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Token storage. The DAO comes from getTcgTokenDao on the shared database.
 */
public final class TcgTokenRepository {
    private TCGTokenDao tokenDao;

    public TcgTokenRepository(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
            this.tokenDao = QrDatabase.Companion.getDatabase(context).getTcgTokenDao();
    }

    public final void deleteToken() {
        this.tokenDao.deleteAll();
    }

    public final void saveToken(@NotNull TCGToken token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        this.tokenDao.insert(token);
    }

    @Nullable
    public final TCGToken getToken() {
        // Nullable, so callers must handle the case where no token is stored.
        return this.tokenDao.get();
    }
}
