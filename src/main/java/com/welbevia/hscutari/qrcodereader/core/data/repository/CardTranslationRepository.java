/*
 * Looks up and stores CardTranslation rows through the CardTranslation DAO taken once from the
 * database for the context. Lookups upper-case the name before querying by ptName.
 */
package com.welbevia.hscutari.qrcodereader.core.data.repository;

import android.content.Context;

import com.welbevia.hscutari.qrcodereader.core.data.QrDatabase;
import com.welbevia.hscutari.qrcodereader.core.data.dao.CardTranslationDao;
import com.welbevia.hscutari.qrcodereader.model.CardTranslation;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class CardTranslationRepository {
    private CardTranslationDao translationDao;

    public CardTranslationRepository(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.translationDao = QrDatabase.Companion.getDatabase(context).getCardTranslationDao();
    }

    @NotNull
    public final List<CardTranslation> getCardTranslations(@NotNull String originalName) {
        Intrinsics.checkParameterIsNotNull(originalName, "originalName");
        CardTranslationDao dao = this.translationDao;
        // toUpperCase() follows the default locale, e.g. "pikachu" becomes "PIKACHU", so the DAO
        // only ever receives upper-case names.
        String upperName = originalName.toUpperCase();
        // The check throws on null; toUpperCase never returns null, so it always passes.
        Intrinsics.checkExpressionValueIsNotNull(upperName, "(this as java.lang.String).toUpperCase()");
        return dao.findByPtName(upperName);
    }

    public final void insertCardTranslations(@NotNull List<CardTranslation> file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        this.translationDao.insertTranslations(file);
    }
}
