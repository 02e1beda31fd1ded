/*
 * Takes the CardName DAO from the QrDatabase that getDatabase returns for the given context and
 * forwards a list of CardName rows to its insertNames in one call.
 */
package com.welbevia.hscutari.qrcodereader.core.data.repository;

import android.content.Context;

import com.welbevia.hscutari.qrcodereader.core.data.QrDatabase;
import com.welbevia.hscutari.qrcodereader.core.data.dao.CardNameDao;
import com.welbevia.hscutari.qrcodereader.model.CardName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class CardNameRepository {
    private final Context context;
    private CardNameDao cardNameDao;

    public CardNameRepository(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.cardNameDao = QrDatabase.Companion.getDatabase(context).getCardNameDao();
    }

    public final void insertCardNames(@NotNull List<CardName> card) {
        Intrinsics.checkParameterIsNotNull(card, "card");
        // The whole list is handed over unchanged; any check of its rows is left to insertNames.
        this.cardNameDao.insertNames(card);
    }
}
