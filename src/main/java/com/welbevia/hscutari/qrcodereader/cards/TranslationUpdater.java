/*
 * Translates card names into English through a local translation table and refreshes that table
 * once per app version. translateName returns the single English name its matching entries agree
 * on. It returns the input unchanged when there is no entry or the entries disagree.
 * updateTranslations saves the given list only when the app version differs from the one stored
 * under control key 6, then stores the current version.
 */
package com.welbevia.hscutari.qrcodereader.cards;

import android.content.Context;

import com.welbevia.hscutari.qrcodereader.core.data.repository.CardTranslationRepository;
import com.welbevia.hscutari.qrcodereader.core.data.repository.ControlRepository;
import com.welbevia.hscutari.qrcodereader.model.CardTranslation;
import com.welbevia.hscutari.qrcodereader.model.Control;
import com.welbevia.hscutari.qrcodereader.model2.AppUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class TranslationUpdater {

    private final ControlRepository controlDao;
    private final CardTranslationRepository translationDao;

    private final Context context;

    public TranslationUpdater(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;

        this.controlDao = new ControlRepository(context);
        this.translationDao = new CardTranslationRepository(this.context);
    }

    private final void saveTranslations(List<CardTranslation> list) {
        this.translationDao.insertCardTranslations(list);
    }

    public final String translateName(String originalName) {
        Intrinsics.checkParameterIsNotNull(originalName, "originalName");
        // An empty result skips the block and returns the input unchanged.
        List<CardTranslation> cardTranslations = this.translationDao.getCardTranslations(originalName);
        if (!cardTranslations.isEmpty()) {
            Object translation;
            if (cardTranslations.size() > 1) {
                // Keeps the first entry for each English name. For example, entries with English
                // names A, A, B leave two distinct ones, so the original name is returned, while
                // A, A gives A.
                HashSet<Object> seenNames = new HashSet<>();
                ArrayList<CardTranslation> distinct = new ArrayList<>();
                for (CardTranslation next : cardTranslations) {
                    if (seenNames.add(next.getEnName())) {
                        distinct.add(next);
                    }
                }
                // several different English names: the translation is ambiguous
                if (distinct.isEmpty() || distinct.size() > 1) {
                    return originalName;
                }
                translation = CollectionsKt.first(distinct);
            } else {
                translation = CollectionsKt.first(cardTranslations);
            }
            originalName = ((CardTranslation) translation).getEnName();
        }
        return originalName;
    }

    public final void updateTranslations(List<CardTranslation> translations) {
        Intrinsics.checkParameterIsNotNull(translations, "translations");
        String appVersion = AppUtils.getAppVersion(this.context);
        Control control = this.controlDao.getControl(6);
        if (control == null || !Intrinsics.areEqual(appVersion, control.getContent())) {
            saveTranslations(translations);
        }
        // Stored on every call, so later calls under the same version skip the save.
        this.controlDao.insertControl(6, appVersion);
    }
}
