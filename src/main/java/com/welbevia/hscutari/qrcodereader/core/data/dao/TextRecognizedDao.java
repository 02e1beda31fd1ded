/*
 * Room DAO interface for `TextRecognized` that declares no methods.
 */
package com.welbevia.hscutari.qrcodereader.core.data.dao;

import androidx.room.Dao;

@Dao
public interface TextRecognizedDao {
}
