package com.welbevia.hscutari.qrcodereader.core.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.welbevia.hscutari.qrcodereader.core.data.QrDatabase;
import com.welbevia.hscutari.qrcodereader.core.data.dao.ControlDao;
import com.welbevia.hscutari.qrcodereader.model.Control;
import com.welbevia.hscutari.qrcodereader.model2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;

/**
 * Wraps the ControlDao from the shared QrDatabase. Controls are keyed by their type.
 */
public final class ControlRepository {
    private ControlDao controlDao;

    public ControlRepository(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.controlDao = QrDatabase.Companion.getDatabase(context).getControlDao();
    }

    @Nullable
    public final Control getControl(int controlType) {
        return this.controlDao.get(controlType);
    }

    /**
     * Stores one Control row linked to controlType. The content is stored as given unless it is
     * empty.
     */
    public final void insertControl(int controlType, @NotNull String content) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        // Formatted up front so it is ready as the fallback. It is computed even when content is
        // non-empty.
        String date = AppUtils.formatDate(new Date());
        // An empty content falls back to the current formatted date
        Control control = new Control(null, !(content.length() > 0) ? date : content, controlType);
        this.controlDao.insertControl(control);
    }

    @NotNull
    public final LiveData<Control> getControlLive(int controlType) {
        return this.controlDao.observeControl(controlType);
    }
}
