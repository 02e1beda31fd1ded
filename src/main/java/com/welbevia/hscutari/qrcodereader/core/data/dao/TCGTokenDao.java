/*
 * Room DAO contract for `TCGToken`: a replacing insert, a full delete, and a single-row read.
 */
package com.welbevia.hscutari.qrcodereader.core.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welbevia.hscutari.qrcodereader.model.TCGToken;

@Dao
public interface TCGTokenDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(TCGToken token);

    @Query("DELETE FROM TCGToken")
    void deleteAll();

    /**
     * With several rows only the first is mapped, and an empty table gives null.
     */
    @Query("SELECT * FROM TCGToken")
    TCGToken get();

}
