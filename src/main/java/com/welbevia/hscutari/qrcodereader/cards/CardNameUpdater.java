/*
 * Imports card names into local storage at most once per app version. updateCardNames compares the
 * current app version with the one stored under control key 8. It saves the given list only when
 * none is stored or the two differ, then records the current version.
 */
package com.welbevia.hscutari.qrcodereader.cards;

import android.content.Context;

import com.welbevia.hscutari.qrcodereader.core.data.repository.CardNameRepository;
import com.welbevia.hscutari.qrcodereader.core.data.repository.ControlRepository;
import com.welbevia.hscutari.qrcodereader.model.CardName;
import com.welbevia.hscutari.qrcodereader.model.Control;
import com.welbevia.hscutari.qrcodereader.model2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CardNameUpdater {

    private final ControlRepository controlDao;
    private final CardNameRepository cardNameDao;

    private final Context context;

    public CardNameUpdater(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;

        this.controlDao = new ControlRepository(context);
        this.cardNameDao = new CardNameRepository(this.context);
    }

    private final void saveCardNames(List<CardName> list) {
        cardNameDao.insertCardNames(list);
    }

    public final void updateCardNames(List<CardName> cards) {
        Intrinsics.checkParameterIsNotNull(cards, "cards");
        String appVersion = AppUtils.getAppVersion(context);

        Control lastVersion = controlDao.getControl(8);

        // card names are only re-imported when the stored version differs
        if (lastVersion == null || !Intrinsics.areEqual(appVersion, lastVersion.getContent())) {
            saveCardNames(cards);
        }

        // Written on every call, even when nothing was saved, so a repeated call under the same
        // version skips the insert.
        controlDao.insertControl(8, appVersion);
    }
}
