package com.welbevia.hscutari.qrcodereader.core.data.dao;

import androidx.lifecycle.LiveData;

import com.welbevia.hscutari.qrcodereader.model.Control;

/**
 * Controls are keyed by an int type; observeControl gives the same lookup as LiveData.
 */
public interface ControlDao {
    long insertControl(Control control);

    Control get(int type);

    LiveData<Control> observeControl(int type);
}
