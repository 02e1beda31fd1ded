/*
 * Stores, reads and deletes `Files` rows through Room on the caller's thread, and offers one
 * LiveData read. Inserts go through a single adapter built in the constructor. The two deletes use
 * shared statements that each call acquires and releases. `SENT` is stored as 1 or 0 and read back
 * as true for any nonzero value. Every read orders rows by `DATE` descending, comparing the stored
 * strings. Single-row reads return null when nothing matches, and list reads return an empty list.
 */
package com.welbevia.hscutari.qrcodereader.core.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welbevia.hscutari.qrcodereader.model.Files;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for `Files`. Reads are ordered by `DATE` descending, and writes run between `__db.beginTransaction()`
 * and `__db.endTransaction()`.
 */
public final class FilesDaoImpl implements FilesDao {
  private final RoomDatabase __db;

  /**
   * Prepared once. INSERT OR REPLACE makes an insert with an existing `ID` overwrite that row.
   */
  private final EntityInsertionAdapter<Files> __insertionAdapterOfFiles;

  /**
   * Shared delete statement. Each use must pair `acquire()` with `release()`, as the delete
   * methods do in their finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Has one parameter, the `ID` to delete, which is bound again after every acquire.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public FilesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFiles = new EntityInsertionAdapter<Files>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Files` (`ID`,`FILE_DATA`,`SENT`,`DATE`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Files value) {
        if (value.getID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getID());
        }
        if (value.getFILE_DATA() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFILE_DATA());
        }
        final int _tmp;
        // Booleans become integers: true is stored as 1 and false as 0.
        _tmp = value.getSENT() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // `DATE` is bound as a string, so the descending sort in every read compares text, not
        // numbers.
        if (value.getDATE() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDATE());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row but leaves the table in place.
        final String _query = "DELETE FROM Files";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Files WHERE ID = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Files files) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // `__db.setTransactionSuccessful()` runs only when the insert succeeds, while `__db.endTransaction()` in the finally block always
    // runs.
    try {
      // Returns the row id of the written row. With REPLACE a clashing row is removed first, so
      // the id belongs to the new row.
      long _result = __insertionAdapterOfFiles.insertAndReturnId(files);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Files getByFileData(String fileData) {
    final String _sql = "SELECT * FROM Files WHERE FILE_DATA = ?  ORDER BY DATE DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null `fileData` is bound as NULL. In SQL `FILE_DATA = NULL` is never true, so the method
    // then returns null.
    if (fileData == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileData);
    }
    __db.assertNotSuspendingTransaction();
    // Runs with no cancellation signal. The cursor and the pooled statement are both released in
    // the finally block, so they are freed even if a column lookup throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before any row is read. A missing column throws
      // IllegalArgumentException instead of reading a wrong index.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfFILEDATA = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_DATA");
      final int _cursorIndexOfSENT = CursorUtil.getColumnIndexOrThrow(_cursor, "SENT");
      final int _cursorIndexOfDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
      final Files _result;
      // Several rows may share `FILE_DATA`. Only the first is mapped, which is the one with the
      // greatest `DATE` string.
      if(_cursor.moveToFirst()) {
        final Long _tmpID;
        if (_cursor.isNull(_cursorIndexOfID)) {
          _tmpID = null;
        } else {
          _tmpID = _cursor.getLong(_cursorIndexOfID);
        }
        final String _tmpFILE_DATA;
        _tmpFILE_DATA = _cursor.getString(_cursorIndexOfFILEDATA);
        final boolean _tmpSENT;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSENT);
        // Any nonzero value reads as true: a stored 2 gives true, and 0 gives false.
        _tmpSENT = _tmp != 0;
        final String _tmpDATE;
        _tmpDATE = _cursor.getString(_cursorIndexOfDATE);
        _result = new Files(_tmpID,_tmpFILE_DATA,_tmpSENT,_tmpDATE);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before `__db.beginTransaction()` and handed back in the finally block, after
    // `__db.endTransaction()`. That return happens even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reached only when the delete did not throw, so a failed delete is rolled back at
      // `endTransaction()`.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(long Id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction starts. Deleting an `ID` that is absent changes zero
    // rows and does not throw.
    _stmt.bindLong(_argIndex, Id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<Files> getAll() {
    final String _sql = "SELECT * FROM Files ORDER BY DATE DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfFILEDATA = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_DATA");
      final int _cursorIndexOfSENT = CursorUtil.getColumnIndexOrThrow(_cursor, "SENT");
      final int _cursorIndexOfDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
      // The list is sized from the row count up front. An empty table returns an empty list, never
      // null.
      final List<Files> _result = new ArrayList<Files>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Files _item;
        final Long _tmpID;
        if (_cursor.isNull(_cursorIndexOfID)) {
          _tmpID = null;
        } else {
          _tmpID = _cursor.getLong(_cursorIndexOfID);
        }
        final String _tmpFILE_DATA;
        _tmpFILE_DATA = _cursor.getString(_cursorIndexOfFILEDATA);
        final boolean _tmpSENT;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSENT);
        _tmpSENT = _tmp != 0;
        final String _tmpDATE;
        _tmpDATE = _cursor.getString(_cursorIndexOfDATE);
        _item = new Files(_tmpID,_tmpFILE_DATA,_tmpSENT,_tmpDATE);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Files>> observeAll() {
    final String _sql = "SELECT * FROM Files ORDER BY DATE DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs `call()` each time a write touches `Files`, and the LiveData emits the fresh
    // list. `false` means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Files"}, false, new Callable<List<Files>>() {
      @Override
      public List<Files> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfFILEDATA = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_DATA");
          final int _cursorIndexOfSENT = CursorUtil.getColumnIndexOrThrow(_cursor, "SENT");
          final int _cursorIndexOfDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
          final List<Files> _result = new ArrayList<Files>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Files _item;
            final Long _tmpID;
            if (_cursor.isNull(_cursorIndexOfID)) {
              _tmpID = null;
            } else {
              _tmpID = _cursor.getLong(_cursorIndexOfID);
            }
            final String _tmpFILE_DATA;
            _tmpFILE_DATA = _cursor.getString(_cursorIndexOfFILEDATA);
            final boolean _tmpSENT;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSENT);
            _tmpSENT = _tmp != 0;
            final String _tmpDATE;
            _tmpDATE = _cursor.getString(_cursorIndexOfDATE);
            _item = new Files(_tmpID,_tmpFILE_DATA,_tmpSENT,_tmpDATE);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement outlives each `call()` and is handed to `_statement.release()` only when this
      // `Callable` is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
