/*
 * Contract for `SetModel` records: insert, lookup by code or download state, update, and LiveData
 * reads by id or as a list.
 */
package com.welbevia.hscutari.qrcodereader.core.data.dao;

import androidx.lifecycle.LiveData;

import com.welbevia.hscutari.qrcodereader.model.SetModel;

import java.util.List;

public interface SetModelDao {

    long insert(SetModel set);

    SetModel getByCode(String code);

    List<SetModel> getAll();

    List<SetModel> getByDownloadState(int downloadState);

    int update(SetModel set);

    LiveData<SetModel> observeById(long id);

    LiveData<List<SetModel>> get();
}
