/*
 * Stores and reads `TCGToken` rows through Room, all on the caller's thread. `insert` writes one
 * row with INSERT OR REPLACE, and `deleteAll` empties the table. `get` maps the first row it finds
 * into a fresh `TCGToken` through its setters. Every column except `id` is stored and read as
 * text, including `expires_in`.
 */
package com.welbevia.hscutari.qrcodereader.core.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welbevia.hscutari.qrcodereader.model.TCGToken;

/**
 * Room DAO for `TCGToken`. `get()` reads one row, and writes run between `__db.beginTransaction()` and
 * `__db.endTransaction()`.
 */
public final class TCGTokenDaoImpl implements TCGTokenDao {
  private final RoomDatabase __db;

  /**
   * Prepared once. REPLACE means that inserting a token whose `id` already exists overwrites that
   * row.
   */
  private final EntityInsertionAdapter<TCGToken> __insertionAdapterOfTCGToken;

  /**
   * Shared `DELETE FROM TCGToken` statement, acquired and released around each `deleteAll()` call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TCGTokenDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTCGToken = new EntityInsertionAdapter<TCGToken>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TCGToken` (`id`,`access_token`,`token_type`,`expires_in`,`expires_date`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TCGToken value) {
        // Each field is checked for null and bound as SQL NULL when absent, rather than being
        // passed to `bindString`.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getAccess_token() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccess_token());
        }
        if (value.getToken_type() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToken_type());
        }
        if (value.getExpires_in() == null) {
          stmt.bindNull(4);
        } else {
          // `expires_in` is bound as text, so a value such as "3600" is stored as that string, not
          // as a number.
          stmt.bindString(4, value.getExpires_in());
        }
        if (value.getExpires_date() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExpires_date());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TCGToken";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TCGToken token) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // `__db.setTransactionSuccessful()` is reached only when the insert does not throw. `__db.endTransaction()` in the finally block
    // runs either way.
    try {
      // Returns the row id of the written row. After a REPLACE it is the id of the new row.
      long _result = __insertionAdapterOfTCGToken.insertAndReturnId(token);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before `__db.beginTransaction()` and handed back in the finally block, after
    // `__db.endTransaction()`, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause every token row is removed, and the count of deleted rows is
      // discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public TCGToken get() {
    final String _sql = "SELECT * FROM TCGToken";
    // The query has no placeholders, so it takes zero bind arguments. Without ORDER BY, SQL does
    // not fix which row comes first when several exist.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
      final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
      final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_in");
      final int _cursorIndexOfExpiresDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_date");
      final TCGToken _result;
      // Only the first row is mapped. An empty table gives null, so callers must handle a missing
      // token as null, not as an exception.
      if(_cursor.moveToFirst()) {
        // Built with the no-argument constructor and then filled through setters, one column at a
        // time.
        _result = new TCGToken();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpAccess_token;
        // Text columns are read without null checks, so a NULL column reaches the setter as a null
        // string.
        _tmpAccess_token = _cursor.getString(_cursorIndexOfAccessToken);
        _result.setAccess_token(_tmpAccess_token);
        final String _tmpToken_type;
        _tmpToken_type = _cursor.getString(_cursorIndexOfTokenType);
        _result.setToken_type(_tmpToken_type);
        final String _tmpExpires_in;
        _tmpExpires_in = _cursor.getString(_cursorIndexOfExpiresIn);
        _result.setExpires_in(_tmpExpires_in);
        final String _tmpExpires_date;
        _tmpExpires_date = _cursor.getString(_cursorIndexOfExpiresDate);
        _result.setExpires_date(_tmpExpires_date);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are both released here, even when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
