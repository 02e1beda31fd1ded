/*
 * Room DAO contract for `Files` rows: an insert that replaces on conflict, a lookup by file data,
 * two deletes, and list reads ordered by `DATE` descending.
 */
package com.welbevia.hscutari.qrcodereader.core.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welbevia.hscutari.qrcodereader.model.Files;

import java.util.List;

@Dao
public interface FilesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Files files);

    /**
     * Returns a single entity even though several rows may match. Room keeps the first, which is
     * the row with the greatest `DATE`.
     */
    @Query("SELECT * FROM Files WHERE FILE_DATA = :fileData  ORDER BY DATE DESC")
    Files getByFileData(String fileData);

    @Query("DELETE FROM Files")
    void deleteAll();

    @Query("DELETE FROM Files WHERE ID = :Id")
    void deleteById(long Id);

    @Query("SELECT * FROM Files ORDER BY DATE DESC")
    List<Files> getAll();

    @Query("SELECT * FROM Files ORDER BY DATE DESC")
    LiveData<List<Files>> observeAll();
}
