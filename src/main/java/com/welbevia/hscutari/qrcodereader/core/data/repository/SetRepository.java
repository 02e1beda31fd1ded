/*
 * Wraps the SetModel DAO fetched once from the database for the context, giving live and one-off
 * reads, lookups by code or download state, and single-set insert and update.
 */
package com.welbevia.hscutari.qrcodereader.core.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.welbevia.hscutari.qrcodereader.core.data.QrDatabase;
import com.welbevia.hscutari.qrcodereader.core.data.dao.SetModelDao;
import com.welbevia.hscutari.qrcodereader.model.SetModel;
import com.welbevia.hscutari.qrcodereader.model2.SyncStatus;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * SetModel access. The DAO is obtained through getSetModelDao.
 */
public final class SetRepository {
    private SetModelDao setDao;

    public SetRepository(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.setDao = QrDatabase.Companion.getDatabase(context).getSetModelDao();
    }

    @NotNull
    public final LiveData<List<SetModel>> getSetsLive() {
        // The DAO's get() supplies the LiveData list; getSets below is the one-off read through
        // getAll.
        return this.setDao.get();
    }

    @NotNull
    public final LiveData<SetModel> getSetLive(@Nullable SetModel set) {
        long id;
        // A null set falls back to id 0, so the LiveData observes the row with id 0, if any,
        // rather than failing.
        if(set != null) {
            id = set.getId();
        } else {
            id = 0L;
        }

        return this.setDao.observeById(id);
    }

    @Nullable
    public final SetModel getSetByCode(@NotNull String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        // The code is passed to getByCode.
        return this.setDao.getByCode(code);
    }

    @NotNull
    public final List<SetModel> getSetsByState(@NotNull SyncStatus state) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        // Filters by the status's getValue() through getByDownloadState, so stored values must use that
        // same encoding.
        return this.setDao.getByDownloadState(state.getValue());
    }

    /**
     * A one-off list from getAll, unlike getSetsLive.
     */
    @NotNull
    public final List<SetModel> getSets() {
        return this.setDao.getAll();
    }

    /**
     * Pairs with updateSet: this hands the set to the DAO's insert, that one to update.
     */
    public final void insertSet(@NotNull SetModel setModel) {
        Intrinsics.checkParameterIsNotNull(setModel, "setModel");
        this.setDao.insert(setModel);
    }

    public final void updateSet(@NotNull SetModel setModel) {
        Intrinsics.checkParameterIsNotNull(setModel, "setModel");
        this.setDao.update(setModel);
    }
}
