/*
 * Maps SetModel objects to rows of the SetModel table and back, over a Room database passed to the
 * constructor. Two writes, insert and update, each run one prebuilt statement adapter inside their
 * own transaction. Reads are of two kinds: get and observeById return LiveData that re-runs its
 * query whenever the SetModel table is reported changed, while getAll, getByCode and
 * getByDownloadState query once on the calling thread and return plain results. Every read turns
 * each cursor row into a SetModel the same way, with nullable columns kept as null and integer
 * flags turned into booleans.
 */
package com.welbevia.hscutari.qrcodereader.core.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.welbevia.hscutari.qrcodereader.model.SetModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SetModelDaoImpl implements SetModelDao {
  // The one database handle that every method uses for transactions, queries and the invalidation
  // tracker behind the LiveData reads.
  private final androidx.room.RoomDatabase __db;

  // Holds the INSERT statement and its binding rules; only insert uses it.
  private final androidx.room.EntityInsertionAdapter<SetModel> __insertionAdapterOfSetModel;

  // Holds the UPDATE statement and its binding rules; only update uses it.
  private final androidx.room.EntityDeletionOrUpdateAdapter<SetModel> __updateAdapterOfSetModel;

  // Builds both statement adapters once from the given database. Each call to insert or update
  // reuses them instead of rebuilding the SQL.
  public SetModelDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: its bind method fills the 17 placeholders in the same order as the column
    // list in createQuery, so a column added to one must be added to the other at the same place.
    this.__insertionAdapterOfSetModel = new androidx.room.EntityInsertionAdapter<SetModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL while any other id, such as 42, goes in
        // unchanged, so the table can choose the key when its id column is an integer primary key.
        // OR IGNORE makes a row that breaks a uniqueness or key constraint get skipped instead of
        // raising an error.
        return "INSERT OR IGNORE INTO `SetModel` (`id`,`code`,`ptcgoCode`,`name`,`series`,`totalCards`,`standardLegal`,`expandedLegal`,`releaseDate`,`symbolUrl`,`logoUrl`,`updatedAt`,`downloadState`,`itemDownload`,`isOffline`,`isProcessed`,`tcgCollectionId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one SetModel to the insert statement. Placeholder numbers start at 1 and follow the
      // column order: 1 id, 2 to 5 the text fields, 6 totalCards, 7 and 8 the two legality flags,
      // 9 to 12 dates and URLs, 13 and 14 the download counters, 15 and 16 the two primitive
      // flags, 17 tcgCollectionId.
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SetModel value) {
        // The id is bound as is; turning 0 into NULL is left to nullif in the SQL, not done here.
        stmt.bindLong(1, value.getId());
        // Each nullable String becomes SQL NULL through bindNull, because bindString is not given
        // a null value; the same null check repeats for every text column.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getPtcgoCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPtcgoCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getSeries() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSeries());
        }
        // totalCards is a nullable Integer, so null goes in as NULL instead of 0, and a stored 0
        // still means a count of zero.
        if (value.getTotalCards() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTotalCards());
        }
        // A nullable Boolean is written with three outcomes: null becomes NULL, true becomes 1 and
        // false becomes 0, so a later read can tell "unknown" from "false".
        final Integer _tmp;
        if (value.getStandardLegal() == null) {
          _tmp = null;
        } else {
          _tmp = value.getStandardLegal() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        // expandedLegal follows the same null, 1 or 0 rule as standardLegal, into placeholder 8.
        final Integer _tmp_1;
        if (value.getExpandedLegal() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getExpandedLegal() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        if (value.getReleaseDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReleaseDate());
        }
        if (value.getSymbolUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSymbolUrl());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLogoUrl());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUpdatedAt());
        }
        // downloadState and itemDownload are nullable Integers bound as longs; null goes in as
        // NULL.
        if (value.getDownloadState() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getDownloadState());
        }
        if (value.getItemDownload() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getItemDownload());
        }
        // isOffline and isProcessed are primitive booleans, so they can't be null and are always
        // stored as 1 or 0.
        final int _tmp_2;
        _tmp_2 = value.isOffline() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isProcessed() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        // tcgCollectionId is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(17, value.getTcgCollectionId());
      }
    };
    // Update adapter: same 17 bindings as the insert adapter, plus an 18th placeholder for the
    // WHERE clause that picks which row is rewritten.
    this.__updateAdapterOfSetModel = new androidx.room.EntityDeletionOrUpdateAdapter<SetModel>(__db) {
      @Override
      public String createQuery() {
        // Every column is overwritten, including the ones that are null in the SetModel. OR ABORT
        // makes a constraint violation throw, which leaves the enclosing transaction in update
        // unmarked as successful.
        return "UPDATE OR ABORT `SetModel` SET `id` = ?,`code` = ?,`ptcgoCode` = ?,`name` = ?,`series` = ?,`totalCards` = ?,`standardLegal` = ?,`expandedLegal` = ?,`releaseDate` = ?,`symbolUrl` = ?,`logoUrl` = ?,`updatedAt` = ?,`downloadState` = ?,`itemDownload` = ?,`isOffline` = ?,`isProcessed` = ?,`tcgCollectionId` = ? WHERE `id` = ?";
      }

      // Binds placeholders 1 to 17 exactly as the insert adapter does, then the id again for the
      // WHERE clause.
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SetModel value) {
        // Unlike the insert, there is no nullif here, so an id of 0 is written as 0 and only
        // matches a row whose id is 0.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getPtcgoCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPtcgoCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getSeries() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSeries());
        }
        if (value.getTotalCards() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTotalCards());
        }
        // Same null, 1 or 0 conversion for the nullable legality flags as on insert.
        final Integer _tmp;
        if (value.getStandardLegal() == null) {
          _tmp = null;
        } else {
          _tmp = value.getStandardLegal() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Integer _tmp_1;
        if (value.getExpandedLegal() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getExpandedLegal() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        if (value.getReleaseDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReleaseDate());
        }
        if (value.getSymbolUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSymbolUrl());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLogoUrl());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUpdatedAt());
        }
        if (value.getDownloadState() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getDownloadState());
        }
        if (value.getItemDownload() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getItemDownload());
        }
        // The primitive flags are again stored as 1 or 0 with no null case.
        final int _tmp_2;
        _tmp_2 = value.isOffline() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isProcessed() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        stmt.bindLong(17, value.getTcgCollectionId());
        // The same id fills the WHERE placeholder, so the row is found by the id it already has;
        // for id 7 the statement becomes SET id = 7, ... WHERE id = 7, and the id column keeps its
        // value.
        stmt.bindLong(18, value.getId());
      }
    };
    // Delete-all statement; created but never kept or used.
    new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SetModel";
        return _query;
      }
    };
  }

  // The adapter call sits between beginTransaction() and setTransactionSuccessful(). If it throws, setTransactionSuccessful() is skipped and endTransaction() still runs
  // from the finally block, and the exception reaches the caller.
  @Override
  public long insert(SetModel setModel) {
    // Room checks here that no suspending transaction is open on this thread before it starts a
    // blocking one.
    __db.assertNotSuspendingTransaction();
    // beginTransaction, setTransactionSuccessful and endTransaction must run in this order; only
    // the success mark makes endTransaction commit instead of roll back.
    __db.beginTransaction();
    try {
      // Returns the row id of the new row. When OR IGNORE skips the row, nothing is inserted, and
      // the Android SQLite statement then reports -1 instead of a row id.
      long _result = __insertionAdapterOfSetModel.insertAndReturnId(setModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the update adapter: rewrites the row with the same id.
  @Override
  public int update(SetModel setModel) {
    // Same transaction pattern as insert: a thrown exception skips the success mark and
    // endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns how many rows the UPDATE changed: 1 when a row with that id exists and 0
      // when none does, so 0 here means nothing was written and no error was raised.
      _total += __updateAdapterOfSetModel.handle(setModel);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns LiveData over the whole SetModel table. The query does not run here; it runs inside
  // call() each time the LiveData is computed, first when it gets an active observer and again
  // after each change to the SetModel table.
  @Override
  public LiveData<List<SetModel>> get() {
    final String _sql = "SELECT * FROM SetModel";
    // The statement is taken from Room's pool with 0 argument slots, since the SQL has no
    // placeholders.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells the invalidation tracker which table to watch; any write to
    // SetModel, from insert or update or elsewhere, marks the LiveData stale and makes it call
    // call() again. The false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SetModel"}, false, new Callable<List<SetModel>>() {
      @Override
      public List<SetModel> call() throws Exception {
        // Opens a cursor for the held statement; the false and null ask for no copied cursor and
        // no cancellation signal.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up once by name before the loop, not once per row; a
          // missing column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPtcgoCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ptcgoCode");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSeries = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "series");
          final int _cursorIndexOfTotalCards = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalCards");
          final int _cursorIndexOfStandardLegal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "standardLegal");
          final int _cursorIndexOfExpandedLegal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expandedLegal");
          final int _cursorIndexOfReleaseDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfSymbolUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "symbolUrl");
          final int _cursorIndexOfLogoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDownloadState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
          final int _cursorIndexOfItemDownload = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemDownload");
          final int _cursorIndexOfIsOffline = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
          final int _cursorIndexOfIsProcessed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isProcessed");
          final int _cursorIndexOfTcgCollectionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tcgCollectionId");
          // The list is sized to the cursor's row count up front; for an empty table it starts
          // with capacity 0 and the loop body never runs, so an empty list is emitted, not null.
          final List<SetModel> _result = new ArrayList<SetModel>(_cursor.getCount());
          // moveToNext steps from before the first row through each row once and returns false
          // after the last, which ends the loop.
          while(_cursor.moveToNext()) {
            final SetModel _item;
            final long _tmpId;
            // Text columns come straight from getString, which gives null for a NULL cell, so no
            // extra check is needed for them.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpPtcgoCode;
            _tmpPtcgoCode = _cursor.getString(_cursorIndexOfPtcgoCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSeries;
            _tmpSeries = _cursor.getString(_cursorIndexOfSeries);
            final Integer _tmpTotalCards;
            // isNull is checked first because getInt can't report NULL; without it a NULL
            // totalCards would come back as a number instead of null.
            if (_cursor.isNull(_cursorIndexOfTotalCards)) {
              _tmpTotalCards = null;
            } else {
              _tmpTotalCards = _cursor.getInt(_cursorIndexOfTotalCards);
            }
            final Boolean _tmpStandardLegal;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfStandardLegal)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfStandardLegal);
            }
            // A NULL cell gives null, 0 gives false and any other value gives true, so a stored 2
            // also reads as true.
            _tmpStandardLegal = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpExpandedLegal;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpandedLegal)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfExpandedLegal);
            }
            // expandedLegal is decoded by the same three-way rule.
            _tmpExpandedLegal = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            final String _tmpSymbolUrl;
            _tmpSymbolUrl = _cursor.getString(_cursorIndexOfSymbolUrl);
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final Integer _tmpDownloadState;
            // downloadState and itemDownload keep NULL as null, matching how insert and update
            // write them.
            if (_cursor.isNull(_cursorIndexOfDownloadState)) {
              _tmpDownloadState = null;
            } else {
              _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            }
            final Integer _tmpItemDownload;
            if (_cursor.isNull(_cursorIndexOfItemDownload)) {
              _tmpItemDownload = null;
            } else {
              _tmpItemDownload = _cursor.getInt(_cursorIndexOfItemDownload);
            }
            final boolean _tmpIsOffline;
            final int _tmp_2;
            // The primitive flags are read without a null check; 0 reads as false and any nonzero
            // value as true.
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
            _tmpIsOffline = _tmp_2 != 0;
            final boolean _tmpIsProcessed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsProcessed);
            _tmpIsProcessed = _tmp_3 != 0;
            final int _tmpTcgCollectionId;
            // tcgCollectionId is read as a plain int, matching the primitive it was written from.
            _tmpTcgCollectionId = _cursor.getInt(_cursorIndexOfTcgCollectionId);
            // The constructor arguments must stay in this order, the same field order the adapters
            // bind in; swapping two of the same type would compile and silently mix up fields.
            _item = new SetModel(_tmpId,_tmpCode,_tmpPtcgoCode,_tmpName,_tmpSeries,_tmpTotalCards,_tmpStandardLegal,_tmpExpandedLegal,_tmpReleaseDate,_tmpSymbolUrl,_tmpLogoUrl,_tmpUpdatedAt,_tmpDownloadState,_tmpItemDownload,_tmpIsOffline,_tmpIsProcessed,_tmpTcgCollectionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every pass, even when mapping throws; the statement is kept
          // open so the next change can run it again.
          _cursor.close();
        }
      }

      // _statement.release() runs in finalize and not after call(), because call() can run again and
      // reads the same statement each time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the query straight away on the calling thread after __db.assertNotSuspendingTransaction() and returns every row as a
  // list. The list is empty and not null when there are no rows.
  @Override
  public List<SetModel> getAll() {
    // Same SQL and same row mapping as get(), but run once; the list is a snapshot and does not
    // follow later changes to the table.
    final String _sql = "SELECT * FROM SetModel";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs here on the calling thread, so this blocks until every row is read.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfPtcgoCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ptcgoCode");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSeries = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "series");
      final int _cursorIndexOfTotalCards = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalCards");
      final int _cursorIndexOfStandardLegal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "standardLegal");
      final int _cursorIndexOfExpandedLegal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expandedLegal");
      final int _cursorIndexOfReleaseDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfSymbolUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "symbolUrl");
      final int _cursorIndexOfLogoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfDownloadState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfItemDownload = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemDownload");
      final int _cursorIndexOfIsOffline = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
      final int _cursorIndexOfIsProcessed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isProcessed");
      final int _cursorIndexOfTcgCollectionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tcgCollectionId");
      // Sized to the row count; with no rows the list stays empty.
      final List<SetModel> _result = new ArrayList<SetModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SetModel _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpPtcgoCode;
        _tmpPtcgoCode = _cursor.getString(_cursorIndexOfPtcgoCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpSeries;
        _tmpSeries = _cursor.getString(_cursorIndexOfSeries);
        final Integer _tmpTotalCards;
        if (_cursor.isNull(_cursorIndexOfTotalCards)) {
          _tmpTotalCards = null;
        } else {
          _tmpTotalCards = _cursor.getInt(_cursorIndexOfTotalCards);
        }
        final Boolean _tmpStandardLegal;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfStandardLegal)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfStandardLegal);
        }
        _tmpStandardLegal = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpExpandedLegal;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExpandedLegal)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfExpandedLegal);
        }
        _tmpExpandedLegal = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpReleaseDate;
        _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
        final String _tmpSymbolUrl;
        _tmpSymbolUrl = _cursor.getString(_cursorIndexOfSymbolUrl);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final Integer _tmpDownloadState;
        if (_cursor.isNull(_cursorIndexOfDownloadState)) {
          _tmpDownloadState = null;
        } else {
          _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        }
        final Integer _tmpItemDownload;
        if (_cursor.isNull(_cursorIndexOfItemDownload)) {
          _tmpItemDownload = null;
        } else {
          _tmpItemDownload = _cursor.getInt(_cursorIndexOfItemDownload);
        }
        final boolean _tmpIsOffline;
        final int _tmp_2;
        // Same flag rule as in get(): 0 is false, any other value is true.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
        _tmpIsOffline = _tmp_2 != 0;
        final boolean _tmpIsProcessed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsProcessed);
        _tmpIsProcessed = _tmp_3 != 0;
        final int _tmpTcgCollectionId;
        _tmpTcgCollectionId = _cursor.getInt(_cursorIndexOfTcgCollectionId);
        // Arguments in the same order as the other reads, one new SetModel per row.
        _item = new SetModel(_tmpId,_tmpCode,_tmpPtcgoCode,_tmpName,_tmpSeries,_tmpTotalCards,_tmpStandardLegal,_tmpExpandedLegal,_tmpReleaseDate,_tmpSymbolUrl,_tmpLogoUrl,_tmpUpdatedAt,_tmpDownloadState,_tmpItemDownload,_tmpIsOffline,_tmpIsProcessed,_tmpTcgCollectionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the statement is then returned to Room's pool; after
      // release the statement must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData holding the one row whose id matches, or null when there is none; it
  // re-queries on any change to the SetModel table, not just changes to that row.
  @Override
  public LiveData<SetModel> observeById(long id) {
    final String _sql = "SELECT * FROM SetModel WHERE id = ?";
    // One argument slot, for the id placeholder.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, before the LiveData is built; every rerun of call() reuses this
    // binding, so the LiveData keeps watching the same id for its whole life.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SetModel"}, false, new Callable<SetModel>() {
      @Override
      public SetModel call() throws Exception {
        // Runs the held statement, with the id already bound, each time the LiveData is computed.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPtcgoCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ptcgoCode");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSeries = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "series");
          final int _cursorIndexOfTotalCards = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalCards");
          final int _cursorIndexOfStandardLegal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "standardLegal");
          final int _cursorIndexOfExpandedLegal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expandedLegal");
          final int _cursorIndexOfReleaseDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfSymbolUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "symbolUrl");
          final int _cursorIndexOfLogoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDownloadState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
          final int _cursorIndexOfItemDownload = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemDownload");
          final int _cursorIndexOfIsOffline = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
          final int _cursorIndexOfIsProcessed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isProcessed");
          final int _cursorIndexOfTcgCollectionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tcgCollectionId");
          final SetModel _result;
          // moveToFirst reads only the first row; when the id matches nothing it returns false and
          // the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpPtcgoCode;
            _tmpPtcgoCode = _cursor.getString(_cursorIndexOfPtcgoCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSeries;
            _tmpSeries = _cursor.getString(_cursorIndexOfSeries);
            final Integer _tmpTotalCards;
            if (_cursor.isNull(_cursorIndexOfTotalCards)) {
              // Same null handling for totalCards as in the list reads.
              _tmpTotalCards = null;
            } else {
              _tmpTotalCards = _cursor.getInt(_cursorIndexOfTotalCards);
            }
            final Boolean _tmpStandardLegal;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfStandardLegal)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfStandardLegal);
            }
            // Same rule: NULL gives null, 0 false, anything else true.
            _tmpStandardLegal = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpExpandedLegal;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpandedLegal)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfExpandedLegal);
            }
            _tmpExpandedLegal = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            final String _tmpSymbolUrl;
            _tmpSymbolUrl = _cursor.getString(_cursorIndexOfSymbolUrl);
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final Integer _tmpDownloadState;
            if (_cursor.isNull(_cursorIndexOfDownloadState)) {
              _tmpDownloadState = null;
            } else {
              _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            }
            final Integer _tmpItemDownload;
            if (_cursor.isNull(_cursorIndexOfItemDownload)) {
              _tmpItemDownload = null;
            } else {
              _tmpItemDownload = _cursor.getInt(_cursorIndexOfItemDownload);
            }
            final boolean _tmpIsOffline;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
            _tmpIsOffline = _tmp_2 != 0;
            final boolean _tmpIsProcessed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsProcessed);
            _tmpIsProcessed = _tmp_3 != 0;
            final int _tmpTcgCollectionId;
            _tmpTcgCollectionId = _cursor.getInt(_cursorIndexOfTcgCollectionId);
            // Built only when a row exists; the field decoding is the same as in the list reads.
            _result = new SetModel(_tmpId,_tmpCode,_tmpPtcgoCode,_tmpName,_tmpSeries,_tmpTotalCards,_tmpStandardLegal,_tmpExpandedLegal,_tmpReleaseDate,_tmpSymbolUrl,_tmpLogoUrl,_tmpUpdatedAt,_tmpDownloadState,_tmpItemDownload,_tmpIsOffline,_tmpIsProcessed,_tmpTcgCollectionId);
          } else {
            // No matching row: observers receive null, so they must handle a null SetModel, for
            // example after the row is deleted.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor every run; the statement stays for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the statement back to the pool only when this Callable is collected, the same as
        // in get().
        _statement.release();
      }
    });
  }

  // Blocking lookup of a single SetModel by its code, run on the calling thread.
  @Override
  public SetModel getByCode(String code) {
    final String _sql = "SELECT * FROM SetModel WHERE code = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and in SQL code = NULL is never true, so a null argument always
    // yields null even when rows with a NULL code exist.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs now, on the calling thread.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfPtcgoCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ptcgoCode");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSeries = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "series");
      final int _cursorIndexOfTotalCards = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalCards");
      final int _cursorIndexOfStandardLegal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "standardLegal");
      final int _cursorIndexOfExpandedLegal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expandedLegal");
      final int _cursorIndexOfReleaseDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfSymbolUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "symbolUrl");
      final int _cursorIndexOfLogoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfDownloadState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfItemDownload = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemDownload");
      final int _cursorIndexOfIsOffline = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
      final int _cursorIndexOfIsProcessed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isProcessed");
      final int _cursorIndexOfTcgCollectionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tcgCollectionId");
      final SetModel _result;
      // Only the first row is mapped; the SQL has no ORDER BY, so when two rows share a code,
      // which one comes back is not fixed.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpPtcgoCode;
        _tmpPtcgoCode = _cursor.getString(_cursorIndexOfPtcgoCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpSeries;
        _tmpSeries = _cursor.getString(_cursorIndexOfSeries);
        final Integer _tmpTotalCards;
        if (_cursor.isNull(_cursorIndexOfTotalCards)) {
          _tmpTotalCards = null;
        } else {
          _tmpTotalCards = _cursor.getInt(_cursorIndexOfTotalCards);
        }
        final Boolean _tmpStandardLegal;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfStandardLegal)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfStandardLegal);
        }
        _tmpStandardLegal = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpExpandedLegal;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExpandedLegal)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfExpandedLegal);
        }
        _tmpExpandedLegal = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpReleaseDate;
        _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
        final String _tmpSymbolUrl;
        _tmpSymbolUrl = _cursor.getString(_cursorIndexOfSymbolUrl);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final Integer _tmpDownloadState;
        if (_cursor.isNull(_cursorIndexOfDownloadState)) {
          _tmpDownloadState = null;
        } else {
          _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        }
        final Integer _tmpItemDownload;
        if (_cursor.isNull(_cursorIndexOfItemDownload)) {
          _tmpItemDownload = null;
        } else {
          _tmpItemDownload = _cursor.getInt(_cursorIndexOfItemDownload);
        }
        final boolean _tmpIsOffline;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
        _tmpIsOffline = _tmp_2 != 0;
        final boolean _tmpIsProcessed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsProcessed);
        _tmpIsProcessed = _tmp_3 != 0;
        final int _tmpTcgCollectionId;
        _tmpTcgCollectionId = _cursor.getInt(_cursorIndexOfTcgCollectionId);
        _result = new SetModel(_tmpId,_tmpCode,_tmpPtcgoCode,_tmpName,_tmpSeries,_tmpTotalCards,_tmpStandardLegal,_tmpExpandedLegal,_tmpReleaseDate,_tmpSymbolUrl,_tmpLogoUrl,_tmpUpdatedAt,_tmpDownloadState,_tmpItemDownload,_tmpIsOffline,_tmpIsProcessed,_tmpTcgCollectionId);
      } else {
        // No row with that code gives null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor closed, then the statement released, in that order, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose downloadState equals the given number, as a list read once on the
  // calling thread.
  @Override
  public List<SetModel> getByDownloadState(int downloadState) {
    final String _sql = "SELECT * FROM SetModel WHERE downloadState = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound as a long; rows whose downloadState is NULL never match any argument, since
    // NULL = 2 is not true in SQL.
    _statement.bindLong(_argIndex, downloadState);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfPtcgoCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ptcgoCode");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSeries = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "series");
      final int _cursorIndexOfTotalCards = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalCards");
      final int _cursorIndexOfStandardLegal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "standardLegal");
      final int _cursorIndexOfExpandedLegal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expandedLegal");
      final int _cursorIndexOfReleaseDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfSymbolUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "symbolUrl");
      final int _cursorIndexOfLogoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfDownloadState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfItemDownload = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemDownload");
      final int _cursorIndexOfIsOffline = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
      final int _cursorIndexOfIsProcessed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isProcessed");
      final int _cursorIndexOfTcgCollectionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tcgCollectionId");
      // Sized to the number of matches; with no match the list is empty, not null.
      final List<SetModel> _result = new ArrayList<SetModel>(_cursor.getCount());
      // Rows come in whatever order SQLite returns them, as the SQL sets no order.
      while(_cursor.moveToNext()) {
        final SetModel _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpPtcgoCode;
        _tmpPtcgoCode = _cursor.getString(_cursorIndexOfPtcgoCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpSeries;
        _tmpSeries = _cursor.getString(_cursorIndexOfSeries);
        final Integer _tmpTotalCards;
        if (_cursor.isNull(_cursorIndexOfTotalCards)) {
          _tmpTotalCards = null;
        } else {
          _tmpTotalCards = _cursor.getInt(_cursorIndexOfTotalCards);
        }
        final Boolean _tmpStandardLegal;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfStandardLegal)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfStandardLegal);
        }
        _tmpStandardLegal = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpExpandedLegal;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExpandedLegal)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfExpandedLegal);
        }
        _tmpExpandedLegal = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpReleaseDate;
        _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
        final String _tmpSymbolUrl;
        _tmpSymbolUrl = _cursor.getString(_cursorIndexOfSymbolUrl);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final Integer _tmpDownloadState;
        if (_cursor.isNull(_cursorIndexOfDownloadState)) {
          _tmpDownloadState = null;
        } else {
          // Every row here matched a number, so this is never null in practice, but it still goes
          // through the same null check as in the other reads.
          _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        }
        final Integer _tmpItemDownload;
        if (_cursor.isNull(_cursorIndexOfItemDownload)) {
          _tmpItemDownload = null;
        } else {
          _tmpItemDownload = _cursor.getInt(_cursorIndexOfItemDownload);
        }
        final boolean _tmpIsOffline;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
        _tmpIsOffline = _tmp_2 != 0;
        final boolean _tmpIsProcessed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsProcessed);
        _tmpIsProcessed = _tmp_3 != 0;
        final int _tmpTcgCollectionId;
        _tmpTcgCollectionId = _cursor.getInt(_cursorIndexOfTcgCollectionId);
        // Same constructor order as every other read in this class.
        _item = new SetModel(_tmpId,_tmpCode,_tmpPtcgoCode,_tmpName,_tmpSeries,_tmpTotalCards,_tmpStandardLegal,_tmpExpandedLegal,_tmpReleaseDate,_tmpSymbolUrl,_tmpLogoUrl,_tmpUpdatedAt,_tmpDownloadState,_tmpItemDownload,_tmpIsOffline,_tmpIsProcessed,_tmpTcgCollectionId);
        _result.add(_item);
      }
      // With no matches the caller gets the empty list built above.
      return _result;
    } finally {
      _cursor.close();
      // Runs after the cursor is closed, so the statement is returned to the pool only once the
      // cursor no longer needs it.
      _statement.release();
    }
  }
}
