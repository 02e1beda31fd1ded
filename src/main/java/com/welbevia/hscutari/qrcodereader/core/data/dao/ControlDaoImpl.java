/*
 * Stores and reads `Control` rows through Room. `insertControl` writes one row with INSERT OR
 * REPLACE inside a transaction and returns its row id. `get` runs a query by `Type` on the
 * caller's thread. `observeControl` wraps the same query in a LiveData that Room re-runs whenever
 * the `Control` table changes. Both reads map only the first matching row and return null when
 * none matches. All three methods share the `__db` handle, and the insert adapter is built once in
 * the constructor and reused.
 */
package com.welbevia.hscutari.qrcodereader.core.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welbevia.hscutari.qrcodereader.model.Control;

import java.util.concurrent.Callable;

/**
 * Room DAO for the `Control` table, keyed by `Id` and looked up by `Type`. Every write below runs
 * between `__db.beginTransaction()` and `__db.endTransaction()`.
 */
public final class ControlDaoImpl implements ControlDao {
  private final RoomDatabase __db;

  /**
   * Prepared once per DAO. Its SQL replaces any existing row that clashes on a key, so inserting a
   * `Control` with an `Id` already present overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<Control> __insertionAdapterOfControl;

  public ControlDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfControl = new EntityInsertionAdapter<Control>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Control` (`Id`,`Content`,`Type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Control value) {
        // Nullable fields are bound as SQL NULL when absent. `Type` is a primitive int, so it is
        // always bound as a number.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getType());
      }
    };
  }

  @Override
  public long insertControl(final Control control) {
    // Throws if called inside a suspending transaction, which this blocking method cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // `__db.setTransactionSuccessful()` is reached only if the insert did not throw. `__db.endTransaction()` in the finally block runs
    // on both paths.
    try {
      // Returns the SQLite row id of the written row. On a key clash the old row is deleted and
      // the new one inserted, so the id is that of the new row.
      long _result = __insertionAdapterOfControl.insertAndReturnId(control);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Control> observeControl(int type) {
    // The column is declared as `Type`. SQLite matches identifiers case-insensitively, so `type`
    // here finds it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Control WHERE type = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // `false` means the query is not wrapped in a transaction. The `Control` table name tells the
    // tracker which writes should trigger a re-query and a new emission.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Control"}, false, new Callable<Control>() {
      @Override
      public Control call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
          final Control _result;
          // Only the first row is read, so if several rows share a `Type` the rest are ignored. An
          // empty result yields null, and the LiveData emits that null as its value.
          if(_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result = new Control(_tmpId,_tmpContent,_tmpType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The cursor is closed on every `call()`, but `_statement.release()` waits for finalization, so
      // each later `call()` reuses the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Control get(int type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Control WHERE type = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread. The statement is released in the finally block because, unlike
    // in the LiveData variant, nothing reuses it afterwards.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final Control _result;
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result = new Control(_tmpId,_tmpContent,_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
