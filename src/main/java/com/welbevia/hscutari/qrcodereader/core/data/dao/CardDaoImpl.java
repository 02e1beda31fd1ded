/*
 * Stores and reads Card rows in the `Card` table through Room's low-level API. The constructor
 * builds three adapters once, and each turns a Card into 29 bound values: one insert skips
 * conflicting rows, one insert replaces them, and one update is keyed on idDb. The write methods
 * run an adapter inside a transaction that commits only if the adapter call returns normally. Each
 * finder takes a pooled statement, binds its argument, walks the cursor, rebuilds every row into a
 * Card column by column, then closes the cursor and releases the statement. The observe methods
 * bind once and give a Callable to the invalidation tracker, which reruns that query after the
 * Card table changes. Five list-valued fields are stored as JSON text through one shared
 * converter, both when written and when read.
 */
package com.welbevia.hscutari.qrcodereader.core.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.welbevia.hscutari.qrcodereader.model.Attack;
import com.welbevia.hscutari.qrcodereader.model.Card;
import com.welbevia.hscutari.qrcodereader.api.AttackJsonConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every public method reaches the database through the single RoomDatabase passed to the
 * constructor. The write paths share the three adapter fields, and every row mapping and every
 * bind() call shares the converter field. None of these fields is reassigned after construction.
 */
public final class CardDaoImpl implements CardDao {
  /**
   * One converter instance serves every bind() and every row mapping in this class. Five columns
   * pass through it. attacks uses toJsonAttacks and fromJsonAttacks, while types, weaknesses,
   * retreatCost and resistances use toJsonObjects and fromJsonObjects. Swapping that pairing on
   * one side only would store text that the other side cannot read back into the same type.
   */
  private final AttackJsonConverter converter = new AttackJsonConverter();

  /**
   * All transactions, one-shot queries and LiveData registrations go through this instance. The
   * adapters are also built on it, so they write to the same database that the finders read.
   */
  private final RoomDatabase database;

  /**
   * insertCards uses this adapter. Because of OR IGNORE, a card that breaks a uniqueness
   * constraint is skipped and the stored row keeps its old values. The statement does not abort.
   */
  private final EntityInsertionAdapter<Card> insertionAdapter;

  /**
   * insertCardsReplace uses this adapter. Because of OR REPLACE, SQLite deletes any existing row
   * that conflicts on a unique or primary key before it inserts the new values. The table ends up
   * holding the incoming card's values.
   */
  private final EntityInsertionAdapter<Card> replacementAdapter;

  /**
   * Backs updateCard and updateCards. It matches rows on idDb only.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<Card> updateAdapter;

  /**
   * Only stores the database and builds the three anonymous adapters. No query runs here, so
   * constructing the DAO does not touch any table.
   */
  public CardDaoImpl(RoomDatabase database) {
    this.database = database;
    // The anonymous adapter pairs the SQL in createQuery() with a bind() that fills its
    // placeholders. Room runs bind() once for each card before executing the statement.
    this.insertionAdapter = new EntityInsertionAdapter<Card>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an idDb of 0 into NULL, and any other value passes through unchanged.
        // For example, a Card with idDb 0 is written with NULL in that column, while idDb 42 is
        // written as 42. A NULL inserted into an INTEGER PRIMARY KEY column makes SQLite choose
        // the row id itself.
        return "INSERT OR IGNORE INTO `Card` (`idDb`,`id`,`name`,`nationalPokedexNumber`,`imageUrl`,`imageUrlHiRes`,`number`,`rarity`,`set`,`selected`,`quantity`,`page`,`higherPrice`,`mediumPrice`,`lowerPrice`,`lastPriceUpdate`,`updated`,`favorite`,`types`,`weaknesses`,`setCode`,`supertype`,`evolvesFrom`,`productId`,`subtype`,`hp`,`attacks`,`retreatCost`,`resistances`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        // idDb is a primitive long, so it has no null branch. The value feeds the nullif in the
        // SQL, so 0 here is the "no key yet" marker, not a literal key.
        stmt.bindLong(1, value.getIdDb());
        // Placeholder numbers follow the column list in createQuery(): 1 is idDb, 2 is id, 3 is name, and so
        // on up to 29 for resistances. Adding, removing or moving a column means changing this
        // SQL, all three bind() bodies, every reader and the Card constructor call together.
        if (value.getId() == null) {
          // A null String becomes SQL NULL, not an empty string. Each reader checks isNull before
          // getString and turns that NULL back into null. That check keeps null and "" distinct
          // after a round trip.
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getNationalPokedexNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNationalPokedexNumber());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getImageUrlHiRes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUrlHiRes());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNumber());
        }
        if (value.getRarity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRarity());
        }
        if (value.getSet() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSet());
        }
        final int _selectedValue;
        // Booleans are written as 1 or 0. observeSelected and observeFavorites bind their flags
        // the same way, which is what lets `selected = ?` and `favorite = ?` find these rows.
        _selectedValue = value.getSelected() ? 1 : 0;
        stmt.bindLong(10, _selectedValue);
        // quantity and page are bound with bindLong and have no null branch. Every reader gets
        // them back with getInt.
        stmt.bindLong(11, value.getQuantity());
        stmt.bindLong(12, value.getPage());
        if (value.getHigherPrice() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHigherPrice());
        }
        if (value.getMediumPrice() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMediumPrice());
        }
        if (value.getLowerPrice() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLowerPrice());
        }
        if (value.getLastPriceUpdate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLastPriceUpdate());
        }
        final int _updatedValue;
        // updated uses the same 1/0 encoding as selected. No query in this class filters on it, so
        // it is only written here and read back into the Card.
        _updatedValue = value.getUpdated() ? 1 : 0;
        stmt.bindLong(17, _updatedValue);
        final int _favoriteValue;
        _favoriteValue = value.getFavorite() ? 1 : 0;
        stmt.bindLong(18, _favoriteValue);
        final String _typesJson;
        // The converter produces the text that is stored. If it returns null, the column is bound
        // as NULL, and on the way back that NULL is handed to fromJsonObjects unchanged.
        _typesJson = converter.toJsonObjects(value.getTypes());
        if (_typesJson == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _typesJson);
        }
        final String _weaknessesJson;
        _weaknessesJson = converter.toJsonObjects(value.getWeaknesses());
        if (_weaknessesJson == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _weaknessesJson);
        }
        if (value.getSetCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSetCode());
        }
        if (value.getSupertype() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSupertype());
        }
        if (value.getEvolvesFrom() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getEvolvesFrom());
        }
        // productId is bound as a number without a null check, unlike the neighbouring String
        // columns. The readers rebuild it with getInt.
        stmt.bindLong(24, value.getProductId());
        if (value.getSubtype() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSubtype());
        }
        if (value.getHp() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getHp());
        }
        final String _attacksJson;
        // attacks is the only list written with toJsonAttacks. Every reader decodes it with
        // fromJsonAttacks into a List<Attack>, not the ArrayList<Object> used for the other four
        // lists.
        _attacksJson = converter.toJsonAttacks(value.getAttacks());
        if (_attacksJson == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _attacksJson);
        }
        final String _retreatCostJson;
        // retreatCost and resistances reuse the generic object encoding that types and weaknesses
        // use.
        _retreatCostJson = converter.toJsonObjects(value.getRetreatCost());
        if (_retreatCostJson == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _retreatCostJson);
        }
        final String _resistancesJson;
        _resistancesJson = converter.toJsonObjects(value.getResistances());
        if (_resistancesJson == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _resistancesJson);
        }
      }
    };
    // This adapter differs from insertionAdapter only in the conflict clause of its SQL. Because
    // both bind the same 29 values, one Card list can go through either insert method without any
    // change.
    this.replacementAdapter = new EntityInsertionAdapter<Card>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) keeps the idDb of 0 mapping here too, so a new card with idDb 0 still gets
        // a NULL key. A card whose idDb, for example 5, already exists clashes only if idDb
        // carries a unique or primary-key constraint, and then row 5 is deleted and written again
        // with the new values.
        return "INSERT OR REPLACE INTO `Card` (`idDb`,`id`,`name`,`nationalPokedexNumber`,`imageUrl`,`imageUrlHiRes`,`number`,`rarity`,`set`,`selected`,`quantity`,`page`,`higherPrice`,`mediumPrice`,`lowerPrice`,`lastPriceUpdate`,`updated`,`favorite`,`types`,`weaknesses`,`setCode`,`supertype`,`evolvesFrom`,`productId`,`subtype`,`hp`,`attacks`,`retreatCost`,`resistances`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        // The binding order matches the insertion adapter placeholder for placeholder. The two bind()
        // bodies must stay identical, because the two SQL strings differ only in OR IGNORE versus
        // OR REPLACE.
        stmt.bindLong(1, value.getIdDb());
        // From here down to resistances, the null checks and placeholder numbers repeat the
        // insertion adapter's bind() line for line.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getNationalPokedexNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNationalPokedexNumber());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getImageUrlHiRes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUrlHiRes());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNumber());
        }
        if (value.getRarity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRarity());
        }
        if (value.getSet() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSet());
        }
        final int _selectedValue;
        // Written as 1 or 0 here as well, so a replaced row still matches observeSelected's
        // `selected = ?` filter.
        _selectedValue = value.getSelected() ? 1 : 0;
        stmt.bindLong(10, _selectedValue);
        stmt.bindLong(11, value.getQuantity());
        stmt.bindLong(12, value.getPage());
        if (value.getHigherPrice() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHigherPrice());
        }
        if (value.getMediumPrice() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMediumPrice());
        }
        if (value.getLowerPrice() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLowerPrice());
        }
        if (value.getLastPriceUpdate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLastPriceUpdate());
        }
        final int _updatedValue;
        _updatedValue = value.getUpdated() ? 1 : 0;
        stmt.bindLong(17, _updatedValue);
        final int _favoriteValue;
        _favoriteValue = value.getFavorite() ? 1 : 0;
        stmt.bindLong(18, _favoriteValue);
        final String _typesJson;
        _typesJson = converter.toJsonObjects(value.getTypes());
        if (_typesJson == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _typesJson);
        }
        final String _weaknessesJson;
        _weaknessesJson = converter.toJsonObjects(value.getWeaknesses());
        if (_weaknessesJson == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _weaknessesJson);
        }
        if (value.getSetCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSetCode());
        }
        if (value.getSupertype() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSupertype());
        }
        if (value.getEvolvesFrom() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getEvolvesFrom());
        }
        stmt.bindLong(24, value.getProductId());
        if (value.getSubtype() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSubtype());
        }
        if (value.getHp() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getHp());
        }
        final String _attacksJson;
        // The JSON encoders are the same converter calls as in the insertion adapter, so rows
        // written by either insert method decode the same way.
        _attacksJson = converter.toJsonAttacks(value.getAttacks());
        if (_attacksJson == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _attacksJson);
        }
        final String _retreatCostJson;
        _retreatCostJson = converter.toJsonObjects(value.getRetreatCost());
        if (_retreatCostJson == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _retreatCostJson);
        }
        final String _resistancesJson;
        _resistancesJson = converter.toJsonObjects(value.getResistances());
        if (_resistancesJson == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _resistancesJson);
        }
      }
    };
    // EntityDeletionOrUpdateAdapter runs the UPDATE once for each card. handle() returns the
    // number of rows that statement changed, and handleMultiple() adds those counts across a list.
    this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Card>(database) {
      @Override
      public String createQuery() {
        // Every column is set, including idDb itself, and the WHERE clause picks the row by idDb.
        // OR ABORT makes a constraint violation stop this statement with an exception. The
        // caller's transaction is then never marked successful, so endTransaction rolls it back.
        return "UPDATE OR ABORT `Card` SET `idDb` = ?,`id` = ?,`name` = ?,`nationalPokedexNumber` = ?,`imageUrl` = ?,`imageUrlHiRes` = ?,`number` = ?,`rarity` = ?,`set` = ?,`selected` = ?,`quantity` = ?,`page` = ?,`higherPrice` = ?,`mediumPrice` = ?,`lowerPrice` = ?,`lastPriceUpdate` = ?,`updated` = ?,`favorite` = ?,`types` = ?,`weaknesses` = ?,`setCode` = ?,`supertype` = ?,`evolvesFrom` = ?,`productId` = ?,`subtype` = ?,`hp` = ?,`attacks` = ?,`retreatCost` = ?,`resistances` = ? WHERE `idDb` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        // Unlike the inserts, idDb is bound here without nullif. A Card with idDb 0 therefore sets
        // idDb to 0 and matches only a row already stored with 0 in that column.
        stmt.bindLong(1, value.getIdDb());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getNationalPokedexNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNationalPokedexNumber());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getImageUrlHiRes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUrlHiRes());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNumber());
        }
        if (value.getRarity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRarity());
        }
        if (value.getSet() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSet());
        }
        final int _selectedValue;
        _selectedValue = value.getSelected() ? 1 : 0;
        stmt.bindLong(10, _selectedValue);
        stmt.bindLong(11, value.getQuantity());
        stmt.bindLong(12, value.getPage());
        if (value.getHigherPrice() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHigherPrice());
        }
        if (value.getMediumPrice() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMediumPrice());
        }
        if (value.getLowerPrice() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLowerPrice());
        }
        if (value.getLastPriceUpdate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLastPriceUpdate());
        }
        final int _updatedValue;
        _updatedValue = value.getUpdated() ? 1 : 0;
        stmt.bindLong(17, _updatedValue);
        final int _favoriteValue;
        _favoriteValue = value.getFavorite() ? 1 : 0;
        stmt.bindLong(18, _favoriteValue);
        final String _typesJson;
        _typesJson = converter.toJsonObjects(value.getTypes());
        if (_typesJson == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _typesJson);
        }
        final String _weaknessesJson;
        _weaknessesJson = converter.toJsonObjects(value.getWeaknesses());
        if (_weaknessesJson == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _weaknessesJson);
        }
        if (value.getSetCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSetCode());
        }
        if (value.getSupertype() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSupertype());
        }
        if (value.getEvolvesFrom() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getEvolvesFrom());
        }
        // productId and the other plain numeric columns are bound exactly as in the two insert
        // adapters, so updated and inserted rows hold identical encodings.
        stmt.bindLong(24, value.getProductId());
        if (value.getSubtype() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSubtype());
        }
        if (value.getHp() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getHp());
        }
        final String _attacksJson;
        _attacksJson = converter.toJsonAttacks(value.getAttacks());
        if (_attacksJson == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _attacksJson);
        }
        final String _retreatCostJson;
        _retreatCostJson = converter.toJsonObjects(value.getRetreatCost());
        if (_retreatCostJson == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _retreatCostJson);
        }
        final String _resistancesJson;
        _resistancesJson = converter.toJsonObjects(value.getResistances());
        if (_resistancesJson == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _resistancesJson);
        }
        // Placeholder 30 is the WHERE key. It gets the same getIdDb() value as placeholder 1, so
        // the SET clause rewrites idDb to the value it already matched and an update never moves a
        // row to a new key.
        stmt.bindLong(30, value.getIdDb());
      }
    };
  }

  /**
   * updateCard writes one card through updateAdapter in its own transaction. It returns how many
   * rows matched the card's idDb, so 0 means no stored row has that key and nothing changed.
   */
  @Override
  public int updateCard(final Card card) {
    // Room throws here if the caller is inside a suspending transaction on a different thread. The
    // check runs before beginTransaction, so a failed check leaves no transaction open.
    database.assertNotSuspendingTransaction();
    // beginTransaction() comes before try and endTransaction() sits in finally, so every path out, a throw from the adapter
    // included, reaches endTransaction(). setTransactionSuccessful() is reached only after the adapter call has returned normally.
    database.beginTransaction();
    try {
      // The count starts at 0. For a card with idDb 12, handle() adds 1 if a row 12 exists, and 0
      // otherwise.
      int _total = 0;
      _total += updateAdapter.handle(card);
      // setTransactionSuccessful() stays the last step inside try, so it is skipped whenever the write throws.
      database.setTransactionSuccessful();
      // The return happens after setTransactionSuccessful(), so the finally block commits before
      // the caller sees the count.
      return _total;
    } finally {
      // endTransaction() commits when the transaction was marked successful and rolls back
      // otherwise. An UPDATE that threw is therefore undone as a whole.
      database.endTransaction();
    }
  }

  // Ten cards in random order.
  @Override
  public List<Card> getRandomCards() {
    // random() is evaluated per row and the first ten rows after sorting are kept. A table with 4
    // rows returns all 4 in shuffled order, an empty table returns an empty list, and two calls in
    // a row usually return different sets. The 0 passed to acquire is the number of bind
    // arguments, since the query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Card ORDER BY random() LIMIT 10", 0);
    // The check sits after the statement is acquired. A throw here leaves that pooled statement
    // without a release() call.
    database.assertNotSuspendingTransaction();
    // The Cursor is opened before try, so a failure here leaves nothing to close. Once it is open,
    // finally closes it and calls _statement.release() on every path, including a throw while building a
    // Card.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    // The try block covers everything that reads the cursor, so a throw from any column lookup or
    // converter call still reaches the close and release in finally.
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a name is missing, so every column read below must exist in the `Card` table that
      // `SELECT *` returns.
      final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNationalPokedexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalPokedexNumber");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfImageUrlHiRes = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrlHiRes");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfRarity = CursorUtil.getColumnIndexOrThrow(_cursor, "rarity");
      final int _cursorIndexOfSet = CursorUtil.getColumnIndexOrThrow(_cursor, "set");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfHigherPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "higherPrice");
      final int _cursorIndexOfMediumPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumPrice");
      final int _cursorIndexOfLowerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerPrice");
      final int _cursorIndexOfLastPriceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPriceUpdate");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
      final int _cursorIndexOfWeaknesses = CursorUtil.getColumnIndexOrThrow(_cursor, "weaknesses");
      final int _cursorIndexOfSetCode = CursorUtil.getColumnIndexOrThrow(_cursor, "setCode");
      final int _cursorIndexOfSupertype = CursorUtil.getColumnIndexOrThrow(_cursor, "supertype");
      final int _cursorIndexOfEvolvesFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "evolvesFrom");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
      final int _cursorIndexOfHp = CursorUtil.getColumnIndexOrThrow(_cursor, "hp");
      final int _cursorIndexOfAttacks = CursorUtil.getColumnIndexOrThrow(_cursor, "attacks");
      final int _cursorIndexOfRetreatCost = CursorUtil.getColumnIndexOrThrow(_cursor, "retreatCost");
      final int _cursorIndexOfResistances = CursorUtil.getColumnIndexOrThrow(_cursor, "resistances");
      // The list is sized from the cursor's row count, at most 10 for this query, so adding rows
      // does not grow it.
      final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
      // The cursor starts before the first row. moveToNext() returns false at once on an empty
      // result, which gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final Card _item;
        final long _tmpIdDb;
        // idDb is read with getLong to match the long that the adapters bind. It takes no isNull
        // branch because Card receives it as a primitive.
        _tmpIdDb = _cursor.getLong(_cursorIndexOfIdDb);
        final String _tmpId;
        // The isNull check keeps a stored NULL as Java null in the Card, matching the bindNull
        // calls in the adapters.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNationalPokedexNumber;
        if (_cursor.isNull(_cursorIndexOfNationalPokedexNumber)) {
          _tmpNationalPokedexNumber = null;
        } else {
          _tmpNationalPokedexNumber = _cursor.getString(_cursorIndexOfNationalPokedexNumber);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpImageUrlHiRes;
        if (_cursor.isNull(_cursorIndexOfImageUrlHiRes)) {
          _tmpImageUrlHiRes = null;
        } else {
          _tmpImageUrlHiRes = _cursor.getString(_cursorIndexOfImageUrlHiRes);
        }
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        final String _tmpRarity;
        if (_cursor.isNull(_cursorIndexOfRarity)) {
          _tmpRarity = null;
        } else {
          _tmpRarity = _cursor.getString(_cursorIndexOfRarity);
        }
        final String _tmpSet;
        if (_cursor.isNull(_cursorIndexOfSet)) {
          _tmpSet = null;
        } else {
          _tmpSet = _cursor.getString(_cursorIndexOfSet);
        }
        final boolean _tmpSelected;
        final int _selectedValue;
        _selectedValue = _cursor.getInt(_cursorIndexOfSelected);
        // Any nonzero stored value reads as true, but observeSelected and observeFavorites match
        // only `= 1` for true. A row holding 2 would show as selected here, yet
        // observeSelected(true) would not return it.
        _tmpSelected = _selectedValue != 0;
        final int _tmpQuantity;
        // quantity, page and productId are read with getInt and passed to Card as int.
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        final String _tmpHigherPrice;
        if (_cursor.isNull(_cursorIndexOfHigherPrice)) {
          _tmpHigherPrice = null;
        } else {
          _tmpHigherPrice = _cursor.getString(_cursorIndexOfHigherPrice);
        }
        final String _tmpMediumPrice;
        if (_cursor.isNull(_cursorIndexOfMediumPrice)) {
          _tmpMediumPrice = null;
        } else {
          _tmpMediumPrice = _cursor.getString(_cursorIndexOfMediumPrice);
        }
        final String _tmpLowerPrice;
        if (_cursor.isNull(_cursorIndexOfLowerPrice)) {
          _tmpLowerPrice = null;
        } else {
          _tmpLowerPrice = _cursor.getString(_cursorIndexOfLowerPrice);
        }
        final String _tmpLastPriceUpdate;
        if (_cursor.isNull(_cursorIndexOfLastPriceUpdate)) {
          _tmpLastPriceUpdate = null;
        } else {
          _tmpLastPriceUpdate = _cursor.getString(_cursorIndexOfLastPriceUpdate);
        }
        final boolean _tmpUpdated;
        final int _updatedValue;
        _updatedValue = _cursor.getInt(_cursorIndexOfUpdated);
        // updated uses the same nonzero-is-true test as selected and favorite.
        _tmpUpdated = _updatedValue != 0;
        final boolean _tmpFavorite;
        final int _favoriteValue;
        _favoriteValue = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _favoriteValue != 0;
        final ArrayList<Object> _tmpTypes;
        final String _typesJson;
        if (_cursor.isNull(_cursorIndexOfTypes)) {
          _typesJson = null;
        } else {
          _typesJson = _cursor.getString(_cursorIndexOfTypes);
        }
        // The JSON text, or null for a NULL column, goes straight to the converter. The converter
        // alone decides what a missing list becomes in the Card.
        _tmpTypes = converter.fromJsonObjects(_typesJson);
        final ArrayList<Object> _tmpWeaknesses;
        final String _weaknessesJson;
        if (_cursor.isNull(_cursorIndexOfWeaknesses)) {
          _weaknessesJson = null;
        } else {
          _weaknessesJson = _cursor.getString(_cursorIndexOfWeaknesses);
        }
        _tmpWeaknesses = converter.fromJsonObjects(_weaknessesJson);
        final String _tmpSetCode;
        if (_cursor.isNull(_cursorIndexOfSetCode)) {
          _tmpSetCode = null;
        } else {
          _tmpSetCode = _cursor.getString(_cursorIndexOfSetCode);
        }
        final String _tmpSupertype;
        if (_cursor.isNull(_cursorIndexOfSupertype)) {
          _tmpSupertype = null;
        } else {
          _tmpSupertype = _cursor.getString(_cursorIndexOfSupertype);
        }
        final String _tmpEvolvesFrom;
        if (_cursor.isNull(_cursorIndexOfEvolvesFrom)) {
          _tmpEvolvesFrom = null;
        } else {
          _tmpEvolvesFrom = _cursor.getString(_cursorIndexOfEvolvesFrom);
        }
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final String _tmpSubtype;
        if (_cursor.isNull(_cursorIndexOfSubtype)) {
          _tmpSubtype = null;
        } else {
          _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
        }
        final String _tmpHp;
        if (_cursor.isNull(_cursorIndexOfHp)) {
          _tmpHp = null;
        } else {
          _tmpHp = _cursor.getString(_cursorIndexOfHp);
        }
        final List<Attack> _tmpAttacks;
        final String _attacksJson;
        if (_cursor.isNull(_cursorIndexOfAttacks)) {
          _attacksJson = null;
        } else {
          _attacksJson = _cursor.getString(_cursorIndexOfAttacks);
        }
        // attacks is the one column decoded into List<Attack> through fromJsonAttacks, matching
        // the toJsonAttacks call in the adapters.
        _tmpAttacks = converter.fromJsonAttacks(_attacksJson);
        final ArrayList<Object> _tmpRetreatCost;
        final String _retreatCostJson;
        if (_cursor.isNull(_cursorIndexOfRetreatCost)) {
          _retreatCostJson = null;
        } else {
          _retreatCostJson = _cursor.getString(_cursorIndexOfRetreatCost);
        }
        _tmpRetreatCost = converter.fromJsonObjects(_retreatCostJson);
        final ArrayList<Object> _tmpResistances;
        final String _resistancesJson;
        if (_cursor.isNull(_cursorIndexOfResistances)) {
          _resistancesJson = null;
        } else {
          _resistancesJson = _cursor.getString(_cursorIndexOfResistances);
        }
        _tmpResistances = converter.fromJsonObjects(_resistancesJson);
        // The Card constructor takes its 29 values by position, in the same order as the column
        // list in the adapters' SQL. Moving any argument silently puts one field's value into
        // another of the same type.
        _item = new Card(_tmpIdDb,_tmpId,_tmpName,_tmpNationalPokedexNumber,_tmpImageUrl,_tmpImageUrlHiRes,_tmpNumber,_tmpRarity,_tmpSet,_tmpSelected,_tmpQuantity,_tmpPage,_tmpHigherPrice,_tmpMediumPrice,_tmpLowerPrice,_tmpLastPriceUpdate,_tmpUpdated,_tmpFavorite,_tmpTypes,_tmpWeaknesses,_tmpSetCode,_tmpSupertype,_tmpEvolvesFrom,_tmpProductId,_tmpSubtype,_tmpHp,_tmpAttacks,_tmpRetreatCost,_tmpResistances);
        _result.add(_item);
      }
      // The list is returned while the cursor is still open. Each Card already holds copied
      // values, so closing the cursor in finally does not affect them.
      return _result;
    } finally {
      // The cursor is closed first, then the statement goes back to Room's shared pool. After
      // release() the statement must not be bound or run again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * insertCards writes the whole list with INSERT OR IGNORE in one transaction. If any card's
   * write throws, the whole batch is rolled back.
   */
  @Override
  public List<Long> insertCards(final List<Card> cards) {
    // The suspending-transaction check runs before the transaction opens, so a failed check leaves
    // nothing to roll back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // setTransactionSuccessful() follows the adapter call inside try, so it is skipped if any card's write throws; endTransaction()
      // still runs from finally.
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(cards);
      // One row id is returned for each card, in input order. An entry of -1 marks a card whose
      // insert changed no row, such as one that OR IGNORE skipped.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs whether or not the insert threw. Without setTransactionSuccessful() it discards every
      // card written so far in this call.
      database.endTransaction();
    }
  }

  /**
   * insertCardsReplace works like insertCards but uses the OR REPLACE adapter. A card that clashes
   * with a stored row overwrites that row instead of being skipped.
   */
  @Override
  public List<Long> insertCardsReplace(final List<Card> cards) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The same beginTransaction(), setTransactionSuccessful() and endTransaction() ordering as insertCards applies. setTransactionSuccessful() runs only when the whole
      // list was written without a throw.
      List<Long> _result = replacementAdapter.insertAndReturnIdsList(cards);
      // It is reached only after every card in the list was written. A throw on, say, the third of
      // five cards skips it and rolls back all five.
      database.setTransactionSuccessful();
      // The returned ids follow the input order. A replaced card reports the id of the newly
      // inserted row.
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Updates each card matched by its idDb.
  @Override
  public void updateCards(final List<Card> cards) {
    // Same guard and transaction order as the other write methods. The check runs before
    // beginTransaction so a rejected call opens nothing.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple() runs the UPDATE for each card in turn, and the affected-row count it
      // returns is discarded. A card whose idDb matches nothing changes nothing and raises no
      // error, so callers cannot tell that it had no effect.
      updateAdapter.handleMultiple(cards);
      // Marking success after the loop makes the update all or nothing: one aborted card undoes
      // the updates already applied to the others in the list.
      database.setTransactionSuccessful();
    } finally {
      // An empty list commits an empty transaction and returns without touching any row.
      database.endTransaction();
    }
  }

  /**
   * findByName matches with SQL LIKE, so the caller supplies any wildcards. "Pika%" finds names
   * starting with "Pika", "%chu" finds names ending in "chu", and a bare "pikachu" matches
   * "Pikachu" because SQLite's LIKE ignores ASCII case by default.
   */
  @Override
  public List<Card> findByName(final String name) {
    // The 1 given to acquire is the number of placeholders. The pooled statement comes back with
    // room for exactly one argument, which the branch below fills.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Card WHERE name like (?)", 1);
    // A null name binds SQL NULL, and `name like NULL` is never true, so the result is an empty
    // list, not every card.
    if (name == null) {
      _statement.bindNull(1);
    } else {
      // Bound before database.assertNotSuspendingTransaction() and before the Cursor is opened, so the finally below also
      // covers this statement once the Cursor exists.
      _statement.bindString(1, name);
    }
    // The check runs after binding and before the cursor opens. A throw here leaves the acquired
    // statement without release().
    database.assertNotSuspendingTransaction();
    // The false argument asks for no copy of the cursor into memory, and null passes no
    // cancellation signal. The cursor is therefore live and is closed in the finally block below.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNationalPokedexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalPokedexNumber");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfImageUrlHiRes = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrlHiRes");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfRarity = CursorUtil.getColumnIndexOrThrow(_cursor, "rarity");
      final int _cursorIndexOfSet = CursorUtil.getColumnIndexOrThrow(_cursor, "set");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfHigherPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "higherPrice");
      final int _cursorIndexOfMediumPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumPrice");
      final int _cursorIndexOfLowerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerPrice");
      final int _cursorIndexOfLastPriceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPriceUpdate");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
      final int _cursorIndexOfWeaknesses = CursorUtil.getColumnIndexOrThrow(_cursor, "weaknesses");
      final int _cursorIndexOfSetCode = CursorUtil.getColumnIndexOrThrow(_cursor, "setCode");
      final int _cursorIndexOfSupertype = CursorUtil.getColumnIndexOrThrow(_cursor, "supertype");
      final int _cursorIndexOfEvolvesFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "evolvesFrom");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
      final int _cursorIndexOfHp = CursorUtil.getColumnIndexOrThrow(_cursor, "hp");
      final int _cursorIndexOfAttacks = CursorUtil.getColumnIndexOrThrow(_cursor, "attacks");
      final int _cursorIndexOfRetreatCost = CursorUtil.getColumnIndexOrThrow(_cursor, "retreatCost");
      final int _cursorIndexOfResistances = CursorUtil.getColumnIndexOrThrow(_cursor, "resistances");
      // The row count of a LIKE query has no fixed bound, so this list can hold every card in the
      // table when the pattern is "%".
      final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Card _item;
        final long _tmpIdDb;
        // Each matched row is mapped field by field exactly as in getRandomCards. A change to the
        // column set must be repeated in every reader in this class.
        _tmpIdDb = _cursor.getLong(_cursorIndexOfIdDb);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNationalPokedexNumber;
        if (_cursor.isNull(_cursorIndexOfNationalPokedexNumber)) {
          _tmpNationalPokedexNumber = null;
        } else {
          _tmpNationalPokedexNumber = _cursor.getString(_cursorIndexOfNationalPokedexNumber);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpImageUrlHiRes;
        if (_cursor.isNull(_cursorIndexOfImageUrlHiRes)) {
          _tmpImageUrlHiRes = null;
        } else {
          _tmpImageUrlHiRes = _cursor.getString(_cursorIndexOfImageUrlHiRes);
        }
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        final String _tmpRarity;
        if (_cursor.isNull(_cursorIndexOfRarity)) {
          _tmpRarity = null;
        } else {
          _tmpRarity = _cursor.getString(_cursorIndexOfRarity);
        }
        final String _tmpSet;
        if (_cursor.isNull(_cursorIndexOfSet)) {
          _tmpSet = null;
        } else {
          _tmpSet = _cursor.getString(_cursorIndexOfSet);
        }
        final boolean _tmpSelected;
        final int _selectedValue;
        _selectedValue = _cursor.getInt(_cursorIndexOfSelected);
        // A stored 0 reads as false and any other value as true.
        _tmpSelected = _selectedValue != 0;
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        final String _tmpHigherPrice;
        if (_cursor.isNull(_cursorIndexOfHigherPrice)) {
          _tmpHigherPrice = null;
        } else {
          _tmpHigherPrice = _cursor.getString(_cursorIndexOfHigherPrice);
        }
        final String _tmpMediumPrice;
        if (_cursor.isNull(_cursorIndexOfMediumPrice)) {
          _tmpMediumPrice = null;
        } else {
          _tmpMediumPrice = _cursor.getString(_cursorIndexOfMediumPrice);
        }
        final String _tmpLowerPrice;
        if (_cursor.isNull(_cursorIndexOfLowerPrice)) {
          _tmpLowerPrice = null;
        } else {
          _tmpLowerPrice = _cursor.getString(_cursorIndexOfLowerPrice);
        }
        final String _tmpLastPriceUpdate;
        if (_cursor.isNull(_cursorIndexOfLastPriceUpdate)) {
          _tmpLastPriceUpdate = null;
        } else {
          _tmpLastPriceUpdate = _cursor.getString(_cursorIndexOfLastPriceUpdate);
        }
        final boolean _tmpUpdated;
        final int _updatedValue;
        _updatedValue = _cursor.getInt(_cursorIndexOfUpdated);
        _tmpUpdated = _updatedValue != 0;
        final boolean _tmpFavorite;
        final int _favoriteValue;
        _favoriteValue = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _favoriteValue != 0;
        final ArrayList<Object> _tmpTypes;
        final String _typesJson;
        if (_cursor.isNull(_cursorIndexOfTypes)) {
          _typesJson = null;
        } else {
          _typesJson = _cursor.getString(_cursorIndexOfTypes);
        }
        // The types list is rebuilt from the stored JSON text. If the text cannot be parsed, what
        // happens is decided inside the converter, not here.
        _tmpTypes = converter.fromJsonObjects(_typesJson);
        final ArrayList<Object> _tmpWeaknesses;
        final String _weaknessesJson;
        if (_cursor.isNull(_cursorIndexOfWeaknesses)) {
          _weaknessesJson = null;
        } else {
          _weaknessesJson = _cursor.getString(_cursorIndexOfWeaknesses);
        }
        _tmpWeaknesses = converter.fromJsonObjects(_weaknessesJson);
        final String _tmpSetCode;
        if (_cursor.isNull(_cursorIndexOfSetCode)) {
          _tmpSetCode = null;
        } else {
          _tmpSetCode = _cursor.getString(_cursorIndexOfSetCode);
        }
        final String _tmpSupertype;
        if (_cursor.isNull(_cursorIndexOfSupertype)) {
          _tmpSupertype = null;
        } else {
          _tmpSupertype = _cursor.getString(_cursorIndexOfSupertype);
        }
        final String _tmpEvolvesFrom;
        if (_cursor.isNull(_cursorIndexOfEvolvesFrom)) {
          _tmpEvolvesFrom = null;
        } else {
          _tmpEvolvesFrom = _cursor.getString(_cursorIndexOfEvolvesFrom);
        }
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final String _tmpSubtype;
        if (_cursor.isNull(_cursorIndexOfSubtype)) {
          _tmpSubtype = null;
        } else {
          _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
        }
        final String _tmpHp;
        if (_cursor.isNull(_cursorIndexOfHp)) {
          _tmpHp = null;
        } else {
          _tmpHp = _cursor.getString(_cursorIndexOfHp);
        }
        final List<Attack> _tmpAttacks;
        final String _attacksJson;
        if (_cursor.isNull(_cursorIndexOfAttacks)) {
          _attacksJson = null;
        } else {
          _attacksJson = _cursor.getString(_cursorIndexOfAttacks);
        }
        // attacks again goes through the Attack-specific decoder, keeping this reader aligned with
        // the adapters.
        _tmpAttacks = converter.fromJsonAttacks(_attacksJson);
        final ArrayList<Object> _tmpRetreatCost;
        final String _retreatCostJson;
        if (_cursor.isNull(_cursorIndexOfRetreatCost)) {
          _retreatCostJson = null;
        } else {
          _retreatCostJson = _cursor.getString(_cursorIndexOfRetreatCost);
        }
        _tmpRetreatCost = converter.fromJsonObjects(_retreatCostJson);
        final ArrayList<Object> _tmpResistances;
        final String _resistancesJson;
        if (_cursor.isNull(_cursorIndexOfResistances)) {
          _resistancesJson = null;
        } else {
          _resistancesJson = _cursor.getString(_cursorIndexOfResistances);
        }
        _tmpResistances = converter.fromJsonObjects(_resistancesJson);
        // The 29 positional arguments here must match the constructor order used by every other
        // reader.
        _item = new Card(_tmpIdDb,_tmpId,_tmpName,_tmpNationalPokedexNumber,_tmpImageUrl,_tmpImageUrlHiRes,_tmpNumber,_tmpRarity,_tmpSet,_tmpSelected,_tmpQuantity,_tmpPage,_tmpHigherPrice,_tmpMediumPrice,_tmpLowerPrice,_tmpLastPriceUpdate,_tmpUpdated,_tmpFavorite,_tmpTypes,_tmpWeaknesses,_tmpSetCode,_tmpSupertype,_tmpEvolvesFrom,_tmpProductId,_tmpSubtype,_tmpHp,_tmpAttacks,_tmpRetreatCost,_tmpResistances);
        _result.add(_item);
      }
      // Matches come back in the order SQLite produces them, since the query has no ORDER BY.
      return _result;
    } finally {
      // Closing the cursor before release() matters because the cursor was opened from this
      // statement.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * findBySetCode returns every card whose setCode equals the argument exactly, with case counted
   * under SQLite's default binary comparison. An unknown code gives an empty list.
   */
  @Override
  public List<Card> findBySetCode(final String setCode) {
    // Uses =, not LIKE, so "%" and "_" in the argument are literal characters, and "abc" does not
    // match "ABC".
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Card WHERE setCode = ?", 1);
    // A null setCode binds NULL, and `setCode = NULL` is never true. This call therefore returns
    // no cards, not even those whose setCode is stored as NULL.
    if (setCode == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, setCode);
    }
    // The guard comes after binding, the same order as in findByName.
    database.assertNotSuspendingTransaction();
    // The cursor stays live until finally closes it. No row is read before the try block begins.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNationalPokedexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalPokedexNumber");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfImageUrlHiRes = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrlHiRes");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfRarity = CursorUtil.getColumnIndexOrThrow(_cursor, "rarity");
      final int _cursorIndexOfSet = CursorUtil.getColumnIndexOrThrow(_cursor, "set");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfHigherPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "higherPrice");
      final int _cursorIndexOfMediumPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumPrice");
      final int _cursorIndexOfLowerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerPrice");
      final int _cursorIndexOfLastPriceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPriceUpdate");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
      final int _cursorIndexOfWeaknesses = CursorUtil.getColumnIndexOrThrow(_cursor, "weaknesses");
      final int _cursorIndexOfSetCode = CursorUtil.getColumnIndexOrThrow(_cursor, "setCode");
      final int _cursorIndexOfSupertype = CursorUtil.getColumnIndexOrThrow(_cursor, "supertype");
      final int _cursorIndexOfEvolvesFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "evolvesFrom");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
      final int _cursorIndexOfHp = CursorUtil.getColumnIndexOrThrow(_cursor, "hp");
      final int _cursorIndexOfAttacks = CursorUtil.getColumnIndexOrThrow(_cursor, "attacks");
      final int _cursorIndexOfRetreatCost = CursorUtil.getColumnIndexOrThrow(_cursor, "retreatCost");
      final int _cursorIndexOfResistances = CursorUtil.getColumnIndexOrThrow(_cursor, "resistances");
      // The list is sized to the number of cards in the set.
      final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Card _item;
        final long _tmpIdDb;
        // idDb carries the key that updateCard and updateCards later match on. Reading it back
        // here is what lets a caller edit a found card and save it in place.
        _tmpIdDb = _cursor.getLong(_cursorIndexOfIdDb);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNationalPokedexNumber;
        if (_cursor.isNull(_cursorIndexOfNationalPokedexNumber)) {
          _tmpNationalPokedexNumber = null;
        } else {
          _tmpNationalPokedexNumber = _cursor.getString(_cursorIndexOfNationalPokedexNumber);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpImageUrlHiRes;
        if (_cursor.isNull(_cursorIndexOfImageUrlHiRes)) {
          _tmpImageUrlHiRes = null;
        } else {
          _tmpImageUrlHiRes = _cursor.getString(_cursorIndexOfImageUrlHiRes);
        }
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        final String _tmpRarity;
        if (_cursor.isNull(_cursorIndexOfRarity)) {
          _tmpRarity = null;
        } else {
          _tmpRarity = _cursor.getString(_cursorIndexOfRarity);
        }
        final String _tmpSet;
        if (_cursor.isNull(_cursorIndexOfSet)) {
          _tmpSet = null;
        } else {
          _tmpSet = _cursor.getString(_cursorIndexOfSet);
        }
        final boolean _tmpSelected;
        final int _selectedValue;
        _selectedValue = _cursor.getInt(_cursorIndexOfSelected);
        // The selected flag follows the same rule as the other readers: nonzero is true.
        _tmpSelected = _selectedValue != 0;
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        final String _tmpHigherPrice;
        if (_cursor.isNull(_cursorIndexOfHigherPrice)) {
          _tmpHigherPrice = null;
        } else {
          _tmpHigherPrice = _cursor.getString(_cursorIndexOfHigherPrice);
        }
        final String _tmpMediumPrice;
        if (_cursor.isNull(_cursorIndexOfMediumPrice)) {
          _tmpMediumPrice = null;
        } else {
          _tmpMediumPrice = _cursor.getString(_cursorIndexOfMediumPrice);
        }
        final String _tmpLowerPrice;
        if (_cursor.isNull(_cursorIndexOfLowerPrice)) {
          _tmpLowerPrice = null;
        } else {
          _tmpLowerPrice = _cursor.getString(_cursorIndexOfLowerPrice);
        }
        final String _tmpLastPriceUpdate;
        if (_cursor.isNull(_cursorIndexOfLastPriceUpdate)) {
          _tmpLastPriceUpdate = null;
        } else {
          _tmpLastPriceUpdate = _cursor.getString(_cursorIndexOfLastPriceUpdate);
        }
        final boolean _tmpUpdated;
        final int _updatedValue;
        _updatedValue = _cursor.getInt(_cursorIndexOfUpdated);
        _tmpUpdated = _updatedValue != 0;
        final boolean _tmpFavorite;
        final int _favoriteValue;
        _favoriteValue = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _favoriteValue != 0;
        final ArrayList<Object> _tmpTypes;
        final String _typesJson;
        if (_cursor.isNull(_cursorIndexOfTypes)) {
          _typesJson = null;
        } else {
          _typesJson = _cursor.getString(_cursorIndexOfTypes);
        }
        _tmpTypes = converter.fromJsonObjects(_typesJson);
        final ArrayList<Object> _tmpWeaknesses;
        final String _weaknessesJson;
        if (_cursor.isNull(_cursorIndexOfWeaknesses)) {
          _weaknessesJson = null;
        } else {
          _weaknessesJson = _cursor.getString(_cursorIndexOfWeaknesses);
        }
        _tmpWeaknesses = converter.fromJsonObjects(_weaknessesJson);
        final String _tmpSetCode;
        if (_cursor.isNull(_cursorIndexOfSetCode)) {
          _tmpSetCode = null;
        } else {
          _tmpSetCode = _cursor.getString(_cursorIndexOfSetCode);
        }
        final String _tmpSupertype;
        if (_cursor.isNull(_cursorIndexOfSupertype)) {
          _tmpSupertype = null;
        } else {
          _tmpSupertype = _cursor.getString(_cursorIndexOfSupertype);
        }
        final String _tmpEvolvesFrom;
        if (_cursor.isNull(_cursorIndexOfEvolvesFrom)) {
          _tmpEvolvesFrom = null;
        } else {
          _tmpEvolvesFrom = _cursor.getString(_cursorIndexOfEvolvesFrom);
        }
        final int _tmpProductId;
        // productId comes back as int here as in every other reader.
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final String _tmpSubtype;
        if (_cursor.isNull(_cursorIndexOfSubtype)) {
          _tmpSubtype = null;
        } else {
          _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
        }
        final String _tmpHp;
        if (_cursor.isNull(_cursorIndexOfHp)) {
          _tmpHp = null;
        } else {
          _tmpHp = _cursor.getString(_cursorIndexOfHp);
        }
        final List<Attack> _tmpAttacks;
        final String _attacksJson;
        if (_cursor.isNull(_cursorIndexOfAttacks)) {
          _attacksJson = null;
        } else {
          _attacksJson = _cursor.getString(_cursorIndexOfAttacks);
        }
        _tmpAttacks = converter.fromJsonAttacks(_attacksJson);
        final ArrayList<Object> _tmpRetreatCost;
        final String _retreatCostJson;
        if (_cursor.isNull(_cursorIndexOfRetreatCost)) {
          _retreatCostJson = null;
        } else {
          _retreatCostJson = _cursor.getString(_cursorIndexOfRetreatCost);
        }
        _tmpRetreatCost = converter.fromJsonObjects(_retreatCostJson);
        final ArrayList<Object> _tmpResistances;
        final String _resistancesJson;
        if (_cursor.isNull(_cursorIndexOfResistances)) {
          _resistancesJson = null;
        } else {
          _resistancesJson = _cursor.getString(_cursorIndexOfResistances);
        }
        _tmpResistances = converter.fromJsonObjects(_resistancesJson);
        // Builds the Card with the same 29-argument order as every other reader in this class.
        _item = new Card(_tmpIdDb,_tmpId,_tmpName,_tmpNationalPokedexNumber,_tmpImageUrl,_tmpImageUrlHiRes,_tmpNumber,_tmpRarity,_tmpSet,_tmpSelected,_tmpQuantity,_tmpPage,_tmpHigherPrice,_tmpMediumPrice,_tmpLowerPrice,_tmpLastPriceUpdate,_tmpUpdated,_tmpFavorite,_tmpTypes,_tmpWeaknesses,_tmpSetCode,_tmpSupertype,_tmpEvolvesFrom,_tmpProductId,_tmpSubtype,_tmpHp,_tmpAttacks,_tmpRetreatCost,_tmpResistances);
        _result.add(_item);
      }
      // An empty list, not null, comes back when no card has that set code.
      return _result;
    } finally {
      // Close and release run even when a converter call above threw partway through a row.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * findById returns the first row whose id equals the argument, or null when none does. Unlike
   * the list finders, it can return null.
   */
  @Override
  public Card findById(final String id) {
    // The query has no LIMIT and no ORDER BY. If several rows share an id, only the first row the
    // cursor yields is mapped, and which one that is is not fixed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Card WHERE id = ?", 1);
    // A null id binds NULL, which matches no row under =. The method then returns null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    // Same guard position as the other one-shot finders: after binding, before querying.
    database.assertNotSuspendingTransaction();
    // The cursor may hold more than one row, but only moveToFirst() below reads from it.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNationalPokedexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalPokedexNumber");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfImageUrlHiRes = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrlHiRes");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfRarity = CursorUtil.getColumnIndexOrThrow(_cursor, "rarity");
      final int _cursorIndexOfSet = CursorUtil.getColumnIndexOrThrow(_cursor, "set");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfHigherPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "higherPrice");
      final int _cursorIndexOfMediumPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumPrice");
      final int _cursorIndexOfLowerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerPrice");
      final int _cursorIndexOfLastPriceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPriceUpdate");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
      final int _cursorIndexOfWeaknesses = CursorUtil.getColumnIndexOrThrow(_cursor, "weaknesses");
      final int _cursorIndexOfSetCode = CursorUtil.getColumnIndexOrThrow(_cursor, "setCode");
      final int _cursorIndexOfSupertype = CursorUtil.getColumnIndexOrThrow(_cursor, "supertype");
      final int _cursorIndexOfEvolvesFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "evolvesFrom");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
      final int _cursorIndexOfHp = CursorUtil.getColumnIndexOrThrow(_cursor, "hp");
      final int _cursorIndexOfAttacks = CursorUtil.getColumnIndexOrThrow(_cursor, "attacks");
      final int _cursorIndexOfRetreatCost = CursorUtil.getColumnIndexOrThrow(_cursor, "retreatCost");
      final int _cursorIndexOfResistances = CursorUtil.getColumnIndexOrThrow(_cursor, "resistances");
      // _result is final and set in exactly one of the two branches below, so every path through
      // the if assigns it once.
      final Card _result;
      // moveToFirst() returns false on an empty cursor, which gives the null branch. Otherwise
      // only the first row is read and the rest are never visited.
      if (_cursor.moveToFirst()) {
        final long _tmpIdDb;
        // The field mapping matches the list readers, so a card found here is equal field for
        // field to the same row found by another finder.
        _tmpIdDb = _cursor.getLong(_cursorIndexOfIdDb);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNationalPokedexNumber;
        if (_cursor.isNull(_cursorIndexOfNationalPokedexNumber)) {
          _tmpNationalPokedexNumber = null;
        } else {
          _tmpNationalPokedexNumber = _cursor.getString(_cursorIndexOfNationalPokedexNumber);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpImageUrlHiRes;
        if (_cursor.isNull(_cursorIndexOfImageUrlHiRes)) {
          _tmpImageUrlHiRes = null;
        } else {
          _tmpImageUrlHiRes = _cursor.getString(_cursorIndexOfImageUrlHiRes);
        }
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        final String _tmpRarity;
        if (_cursor.isNull(_cursorIndexOfRarity)) {
          _tmpRarity = null;
        } else {
          _tmpRarity = _cursor.getString(_cursorIndexOfRarity);
        }
        final String _tmpSet;
        if (_cursor.isNull(_cursorIndexOfSet)) {
          _tmpSet = null;
        } else {
          _tmpSet = _cursor.getString(_cursorIndexOfSet);
        }
        final boolean _tmpSelected;
        final int _selectedValue;
        _selectedValue = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _selectedValue != 0;
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        final String _tmpHigherPrice;
        if (_cursor.isNull(_cursorIndexOfHigherPrice)) {
          _tmpHigherPrice = null;
        } else {
          _tmpHigherPrice = _cursor.getString(_cursorIndexOfHigherPrice);
        }
        final String _tmpMediumPrice;
        if (_cursor.isNull(_cursorIndexOfMediumPrice)) {
          _tmpMediumPrice = null;
        } else {
          _tmpMediumPrice = _cursor.getString(_cursorIndexOfMediumPrice);
        }
        final String _tmpLowerPrice;
        if (_cursor.isNull(_cursorIndexOfLowerPrice)) {
          _tmpLowerPrice = null;
        } else {
          _tmpLowerPrice = _cursor.getString(_cursorIndexOfLowerPrice);
        }
        final String _tmpLastPriceUpdate;
        if (_cursor.isNull(_cursorIndexOfLastPriceUpdate)) {
          _tmpLastPriceUpdate = null;
        } else {
          _tmpLastPriceUpdate = _cursor.getString(_cursorIndexOfLastPriceUpdate);
        }
        final boolean _tmpUpdated;
        final int _updatedValue;
        _updatedValue = _cursor.getInt(_cursorIndexOfUpdated);
        _tmpUpdated = _updatedValue != 0;
        final boolean _tmpFavorite;
        final int _favoriteValue;
        _favoriteValue = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _favoriteValue != 0;
        final ArrayList<Object> _tmpTypes;
        final String _typesJson;
        if (_cursor.isNull(_cursorIndexOfTypes)) {
          _typesJson = null;
        } else {
          _typesJson = _cursor.getString(_cursorIndexOfTypes);
        }
        _tmpTypes = converter.fromJsonObjects(_typesJson);
        final ArrayList<Object> _tmpWeaknesses;
        final String _weaknessesJson;
        if (_cursor.isNull(_cursorIndexOfWeaknesses)) {
          _weaknessesJson = null;
        } else {
          _weaknessesJson = _cursor.getString(_cursorIndexOfWeaknesses);
        }
        _tmpWeaknesses = converter.fromJsonObjects(_weaknessesJson);
        final String _tmpSetCode;
        if (_cursor.isNull(_cursorIndexOfSetCode)) {
          _tmpSetCode = null;
        } else {
          _tmpSetCode = _cursor.getString(_cursorIndexOfSetCode);
        }
        final String _tmpSupertype;
        if (_cursor.isNull(_cursorIndexOfSupertype)) {
          _tmpSupertype = null;
        } else {
          _tmpSupertype = _cursor.getString(_cursorIndexOfSupertype);
        }
        final String _tmpEvolvesFrom;
        if (_cursor.isNull(_cursorIndexOfEvolvesFrom)) {
          _tmpEvolvesFrom = null;
        } else {
          _tmpEvolvesFrom = _cursor.getString(_cursorIndexOfEvolvesFrom);
        }
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final String _tmpSubtype;
        if (_cursor.isNull(_cursorIndexOfSubtype)) {
          _tmpSubtype = null;
        } else {
          _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
        }
        final String _tmpHp;
        if (_cursor.isNull(_cursorIndexOfHp)) {
          _tmpHp = null;
        } else {
          _tmpHp = _cursor.getString(_cursorIndexOfHp);
        }
        final List<Attack> _tmpAttacks;
        final String _attacksJson;
        if (_cursor.isNull(_cursorIndexOfAttacks)) {
          _attacksJson = null;
        } else {
          _attacksJson = _cursor.getString(_cursorIndexOfAttacks);
        }
        _tmpAttacks = converter.fromJsonAttacks(_attacksJson);
        final ArrayList<Object> _tmpRetreatCost;
        final String _retreatCostJson;
        if (_cursor.isNull(_cursorIndexOfRetreatCost)) {
          _retreatCostJson = null;
        } else {
          _retreatCostJson = _cursor.getString(_cursorIndexOfRetreatCost);
        }
        _tmpRetreatCost = converter.fromJsonObjects(_retreatCostJson);
        final ArrayList<Object> _tmpResistances;
        final String _resistancesJson;
        if (_cursor.isNull(_cursorIndexOfResistances)) {
          _resistancesJson = null;
        } else {
          _resistancesJson = _cursor.getString(_cursorIndexOfResistances);
        }
        _tmpResistances = converter.fromJsonObjects(_resistancesJson);
        // Assigned directly to _result, not added to a list, because only one row is ever mapped.
        _result = new Card(_tmpIdDb,_tmpId,_tmpName,_tmpNationalPokedexNumber,_tmpImageUrl,_tmpImageUrlHiRes,_tmpNumber,_tmpRarity,_tmpSet,_tmpSelected,_tmpQuantity,_tmpPage,_tmpHigherPrice,_tmpMediumPrice,_tmpLowerPrice,_tmpLastPriceUpdate,_tmpUpdated,_tmpFavorite,_tmpTypes,_tmpWeaknesses,_tmpSetCode,_tmpSupertype,_tmpEvolvesFrom,_tmpProductId,_tmpSubtype,_tmpHp,_tmpAttacks,_tmpRetreatCost,_tmpResistances);
      } else {
        // null is the "no such id" result. Callers must check for it before using the card.
        _result = null;
      }
      // The return runs before finally, but the Card is already built, so closing the cursor
      // afterwards does not change it.
      return _result;
    } finally {
      // Same cleanup order as the other finders: cursor first, then the pooled statement.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * findByExactName compares with =, so "pikachu" does not match a stored "Pikachu" here, while
   * findByName("pikachu") does. Wildcard characters are taken literally.
   */
  @Override
  public List<Card> findByExactName(final String name) {
    // The same column as findByName, but compared with = under binary collation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Card WHERE name = ?", 1);
    // A null name gives an empty list, as in the other = finders.
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNationalPokedexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalPokedexNumber");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfImageUrlHiRes = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrlHiRes");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfRarity = CursorUtil.getColumnIndexOrThrow(_cursor, "rarity");
      final int _cursorIndexOfSet = CursorUtil.getColumnIndexOrThrow(_cursor, "set");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfHigherPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "higherPrice");
      final int _cursorIndexOfMediumPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumPrice");
      final int _cursorIndexOfLowerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerPrice");
      final int _cursorIndexOfLastPriceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPriceUpdate");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
      final int _cursorIndexOfWeaknesses = CursorUtil.getColumnIndexOrThrow(_cursor, "weaknesses");
      final int _cursorIndexOfSetCode = CursorUtil.getColumnIndexOrThrow(_cursor, "setCode");
      final int _cursorIndexOfSupertype = CursorUtil.getColumnIndexOrThrow(_cursor, "supertype");
      final int _cursorIndexOfEvolvesFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "evolvesFrom");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
      final int _cursorIndexOfHp = CursorUtil.getColumnIndexOrThrow(_cursor, "hp");
      final int _cursorIndexOfAttacks = CursorUtil.getColumnIndexOrThrow(_cursor, "attacks");
      final int _cursorIndexOfRetreatCost = CursorUtil.getColumnIndexOrThrow(_cursor, "retreatCost");
      final int _cursorIndexOfResistances = CursorUtil.getColumnIndexOrThrow(_cursor, "resistances");
      // The list holds every card sharing that exact name. Several printings with one name each
      // come back as separate Cards.
      final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
      // No ORDER BY applies, so repeated calls need not return same-named cards in the same order.
      while(_cursor.moveToNext()) {
        final Card _item;
        final long _tmpIdDb;
        _tmpIdDb = _cursor.getLong(_cursorIndexOfIdDb);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNationalPokedexNumber;
        if (_cursor.isNull(_cursorIndexOfNationalPokedexNumber)) {
          _tmpNationalPokedexNumber = null;
        } else {
          _tmpNationalPokedexNumber = _cursor.getString(_cursorIndexOfNationalPokedexNumber);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpImageUrlHiRes;
        if (_cursor.isNull(_cursorIndexOfImageUrlHiRes)) {
          _tmpImageUrlHiRes = null;
        } else {
          _tmpImageUrlHiRes = _cursor.getString(_cursorIndexOfImageUrlHiRes);
        }
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        final String _tmpRarity;
        if (_cursor.isNull(_cursorIndexOfRarity)) {
          _tmpRarity = null;
        } else {
          _tmpRarity = _cursor.getString(_cursorIndexOfRarity);
        }
        final String _tmpSet;
        if (_cursor.isNull(_cursorIndexOfSet)) {
          _tmpSet = null;
        } else {
          _tmpSet = _cursor.getString(_cursorIndexOfSet);
        }
        final boolean _tmpSelected;
        final int _selectedValue;
        _selectedValue = _cursor.getInt(_cursorIndexOfSelected);
        // The selected flag follows the nonzero-is-true rule used by every other reader.
        _tmpSelected = _selectedValue != 0;
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        final String _tmpHigherPrice;
        if (_cursor.isNull(_cursorIndexOfHigherPrice)) {
          _tmpHigherPrice = null;
        } else {
          _tmpHigherPrice = _cursor.getString(_cursorIndexOfHigherPrice);
        }
        final String _tmpMediumPrice;
        if (_cursor.isNull(_cursorIndexOfMediumPrice)) {
          _tmpMediumPrice = null;
        } else {
          _tmpMediumPrice = _cursor.getString(_cursorIndexOfMediumPrice);
        }
        final String _tmpLowerPrice;
        if (_cursor.isNull(_cursorIndexOfLowerPrice)) {
          _tmpLowerPrice = null;
        } else {
          _tmpLowerPrice = _cursor.getString(_cursorIndexOfLowerPrice);
        }
        final String _tmpLastPriceUpdate;
        if (_cursor.isNull(_cursorIndexOfLastPriceUpdate)) {
          _tmpLastPriceUpdate = null;
        } else {
          _tmpLastPriceUpdate = _cursor.getString(_cursorIndexOfLastPriceUpdate);
        }
        final boolean _tmpUpdated;
        final int _updatedValue;
        _updatedValue = _cursor.getInt(_cursorIndexOfUpdated);
        _tmpUpdated = _updatedValue != 0;
        final boolean _tmpFavorite;
        final int _favoriteValue;
        _favoriteValue = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _favoriteValue != 0;
        final ArrayList<Object> _tmpTypes;
        final String _typesJson;
        if (_cursor.isNull(_cursorIndexOfTypes)) {
          _typesJson = null;
        } else {
          _typesJson = _cursor.getString(_cursorIndexOfTypes);
        }
        // The types JSON, or null for a NULL column, is decoded by the same converter as
        // elsewhere.
        _tmpTypes = converter.fromJsonObjects(_typesJson);
        final ArrayList<Object> _tmpWeaknesses;
        final String _weaknessesJson;
        if (_cursor.isNull(_cursorIndexOfWeaknesses)) {
          _weaknessesJson = null;
        } else {
          _weaknessesJson = _cursor.getString(_cursorIndexOfWeaknesses);
        }
        _tmpWeaknesses = converter.fromJsonObjects(_weaknessesJson);
        final String _tmpSetCode;
        if (_cursor.isNull(_cursorIndexOfSetCode)) {
          _tmpSetCode = null;
        } else {
          _tmpSetCode = _cursor.getString(_cursorIndexOfSetCode);
        }
        final String _tmpSupertype;
        if (_cursor.isNull(_cursorIndexOfSupertype)) {
          _tmpSupertype = null;
        } else {
          _tmpSupertype = _cursor.getString(_cursorIndexOfSupertype);
        }
        final String _tmpEvolvesFrom;
        if (_cursor.isNull(_cursorIndexOfEvolvesFrom)) {
          _tmpEvolvesFrom = null;
        } else {
          _tmpEvolvesFrom = _cursor.getString(_cursorIndexOfEvolvesFrom);
        }
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final String _tmpSubtype;
        if (_cursor.isNull(_cursorIndexOfSubtype)) {
          _tmpSubtype = null;
        } else {
          _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
        }
        final String _tmpHp;
        if (_cursor.isNull(_cursorIndexOfHp)) {
          _tmpHp = null;
        } else {
          _tmpHp = _cursor.getString(_cursorIndexOfHp);
        }
        final List<Attack> _tmpAttacks;
        final String _attacksJson;
        if (_cursor.isNull(_cursorIndexOfAttacks)) {
          _attacksJson = null;
        } else {
          _attacksJson = _cursor.getString(_cursorIndexOfAttacks);
        }
        _tmpAttacks = converter.fromJsonAttacks(_attacksJson);
        final ArrayList<Object> _tmpRetreatCost;
        final String _retreatCostJson;
        if (_cursor.isNull(_cursorIndexOfRetreatCost)) {
          _retreatCostJson = null;
        } else {
          _retreatCostJson = _cursor.getString(_cursorIndexOfRetreatCost);
        }
        _tmpRetreatCost = converter.fromJsonObjects(_retreatCostJson);
        final ArrayList<Object> _tmpResistances;
        final String _resistancesJson;
        if (_cursor.isNull(_cursorIndexOfResistances)) {
          _resistancesJson = null;
        } else {
          _resistancesJson = _cursor.getString(_cursorIndexOfResistances);
        }
        _tmpResistances = converter.fromJsonObjects(_resistancesJson);
        // Each Card is built with the same 29 positional arguments as every other reader.
        _item = new Card(_tmpIdDb,_tmpId,_tmpName,_tmpNationalPokedexNumber,_tmpImageUrl,_tmpImageUrlHiRes,_tmpNumber,_tmpRarity,_tmpSet,_tmpSelected,_tmpQuantity,_tmpPage,_tmpHigherPrice,_tmpMediumPrice,_tmpLowerPrice,_tmpLastPriceUpdate,_tmpUpdated,_tmpFavorite,_tmpTypes,_tmpWeaknesses,_tmpSetCode,_tmpSupertype,_tmpEvolvesFrom,_tmpProductId,_tmpSubtype,_tmpHp,_tmpAttacks,_tmpRetreatCost,_tmpResistances);
        _result.add(_item);
      }
      // An empty list signals that no card has that exact name.
      return _result;
    } finally {
      // The finally runs even if a converter call threw while a row was being mapped.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * observeByName gives the same LIKE match as findByName, delivered as LiveData. The pattern is
   * bound once here, so changing the search text means calling this method again for a new
   * LiveData.
   */
  @Override
  public LiveData<List<Card>> observeByName(final String name) {
    // This statement is acquired once per call to this method and then shared by every rerun of
    // call() below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Card WHERE name like (?)", 1);
    // A null pattern binds NULL, so every emission of this LiveData is an empty list.
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    // Unlike the one-shot finders, call() closes only its Cursor in finally. _statement.release() is
    // left to finalize(), so the bound statement stays usable for as long as this Callable exists,
    // and call() can run again with the same binding.
    return database.getInvalidationTracker().createLiveData(new String[]{"Card"}, false, new Callable<List<Card>>() {
      // Room runs call() when the LiveData becomes active and again after any write to the `Card`
      // table, as registered with the table array. Each run opens a new cursor on the same bound
      // statement.
      @Override
      public List<Card> call() throws Exception {
        // No assertNotSuspendingTransaction() precedes this query, unlike the one-shot finders.
        // The `false` passed to createLiveData keeps each rerun outside a transaction.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNationalPokedexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalPokedexNumber");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImageUrlHiRes = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrlHiRes");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfRarity = CursorUtil.getColumnIndexOrThrow(_cursor, "rarity");
          final int _cursorIndexOfSet = CursorUtil.getColumnIndexOrThrow(_cursor, "set");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfHigherPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "higherPrice");
          final int _cursorIndexOfMediumPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumPrice");
          final int _cursorIndexOfLowerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerPrice");
          final int _cursorIndexOfLastPriceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPriceUpdate");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
          final int _cursorIndexOfWeaknesses = CursorUtil.getColumnIndexOrThrow(_cursor, "weaknesses");
          final int _cursorIndexOfSetCode = CursorUtil.getColumnIndexOrThrow(_cursor, "setCode");
          final int _cursorIndexOfSupertype = CursorUtil.getColumnIndexOrThrow(_cursor, "supertype");
          final int _cursorIndexOfEvolvesFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "evolvesFrom");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfHp = CursorUtil.getColumnIndexOrThrow(_cursor, "hp");
          final int _cursorIndexOfAttacks = CursorUtil.getColumnIndexOrThrow(_cursor, "attacks");
          final int _cursorIndexOfRetreatCost = CursorUtil.getColumnIndexOrThrow(_cursor, "retreatCost");
          final int _cursorIndexOfResistances = CursorUtil.getColumnIndexOrThrow(_cursor, "resistances");
          // A new list is built on every rerun, so each emission is a separate list object, not
          // one that is changed in place.
          final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
          // An empty match yields an empty list emission, never null.
          while(_cursor.moveToNext()) {
            final Card _item;
            final long _tmpIdDb;
            _tmpIdDb = _cursor.getLong(_cursorIndexOfIdDb);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNationalPokedexNumber;
            if (_cursor.isNull(_cursorIndexOfNationalPokedexNumber)) {
              _tmpNationalPokedexNumber = null;
            } else {
              _tmpNationalPokedexNumber = _cursor.getString(_cursorIndexOfNationalPokedexNumber);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpImageUrlHiRes;
            if (_cursor.isNull(_cursorIndexOfImageUrlHiRes)) {
              _tmpImageUrlHiRes = null;
            } else {
              _tmpImageUrlHiRes = _cursor.getString(_cursorIndexOfImageUrlHiRes);
            }
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpRarity;
            if (_cursor.isNull(_cursorIndexOfRarity)) {
              _tmpRarity = null;
            } else {
              _tmpRarity = _cursor.getString(_cursorIndexOfRarity);
            }
            final String _tmpSet;
            if (_cursor.isNull(_cursorIndexOfSet)) {
              _tmpSet = null;
            } else {
              _tmpSet = _cursor.getString(_cursorIndexOfSet);
            }
            final boolean _tmpSelected;
            final int _selectedValue;
            _selectedValue = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _selectedValue != 0;
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final String _tmpHigherPrice;
            if (_cursor.isNull(_cursorIndexOfHigherPrice)) {
              _tmpHigherPrice = null;
            } else {
              _tmpHigherPrice = _cursor.getString(_cursorIndexOfHigherPrice);
            }
            final String _tmpMediumPrice;
            if (_cursor.isNull(_cursorIndexOfMediumPrice)) {
              _tmpMediumPrice = null;
            } else {
              _tmpMediumPrice = _cursor.getString(_cursorIndexOfMediumPrice);
            }
            final String _tmpLowerPrice;
            if (_cursor.isNull(_cursorIndexOfLowerPrice)) {
              _tmpLowerPrice = null;
            } else {
              _tmpLowerPrice = _cursor.getString(_cursorIndexOfLowerPrice);
            }
            final String _tmpLastPriceUpdate;
            if (_cursor.isNull(_cursorIndexOfLastPriceUpdate)) {
              _tmpLastPriceUpdate = null;
            } else {
              _tmpLastPriceUpdate = _cursor.getString(_cursorIndexOfLastPriceUpdate);
            }
            final boolean _tmpUpdated;
            final int _updatedValue;
            _updatedValue = _cursor.getInt(_cursorIndexOfUpdated);
            _tmpUpdated = _updatedValue != 0;
            final boolean _tmpFavorite;
            final int _favoriteValue;
            _favoriteValue = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _favoriteValue != 0;
            final ArrayList<Object> _tmpTypes;
            final String _typesJson;
            if (_cursor.isNull(_cursorIndexOfTypes)) {
              _typesJson = null;
            } else {
              _typesJson = _cursor.getString(_cursorIndexOfTypes);
            }
            _tmpTypes = converter.fromJsonObjects(_typesJson);
            final ArrayList<Object> _tmpWeaknesses;
            final String _weaknessesJson;
            if (_cursor.isNull(_cursorIndexOfWeaknesses)) {
              _weaknessesJson = null;
            } else {
              _weaknessesJson = _cursor.getString(_cursorIndexOfWeaknesses);
            }
            _tmpWeaknesses = converter.fromJsonObjects(_weaknessesJson);
            final String _tmpSetCode;
            if (_cursor.isNull(_cursorIndexOfSetCode)) {
              _tmpSetCode = null;
            } else {
              _tmpSetCode = _cursor.getString(_cursorIndexOfSetCode);
            }
            final String _tmpSupertype;
            if (_cursor.isNull(_cursorIndexOfSupertype)) {
              _tmpSupertype = null;
            } else {
              _tmpSupertype = _cursor.getString(_cursorIndexOfSupertype);
            }
            final String _tmpEvolvesFrom;
            if (_cursor.isNull(_cursorIndexOfEvolvesFrom)) {
              _tmpEvolvesFrom = null;
            } else {
              _tmpEvolvesFrom = _cursor.getString(_cursorIndexOfEvolvesFrom);
            }
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final String _tmpHp;
            if (_cursor.isNull(_cursorIndexOfHp)) {
              _tmpHp = null;
            } else {
              _tmpHp = _cursor.getString(_cursorIndexOfHp);
            }
            final List<Attack> _tmpAttacks;
            final String _attacksJson;
            if (_cursor.isNull(_cursorIndexOfAttacks)) {
              _attacksJson = null;
            } else {
              _attacksJson = _cursor.getString(_cursorIndexOfAttacks);
            }
            _tmpAttacks = converter.fromJsonAttacks(_attacksJson);
            final ArrayList<Object> _tmpRetreatCost;
            final String _retreatCostJson;
            if (_cursor.isNull(_cursorIndexOfRetreatCost)) {
              _retreatCostJson = null;
            } else {
              _retreatCostJson = _cursor.getString(_cursorIndexOfRetreatCost);
            }
            _tmpRetreatCost = converter.fromJsonObjects(_retreatCostJson);
            final ArrayList<Object> _tmpResistances;
            final String _resistancesJson;
            if (_cursor.isNull(_cursorIndexOfResistances)) {
              _resistancesJson = null;
            } else {
              _resistancesJson = _cursor.getString(_cursorIndexOfResistances);
            }
            _tmpResistances = converter.fromJsonObjects(_resistancesJson);
            _item = new Card(_tmpIdDb,_tmpId,_tmpName,_tmpNationalPokedexNumber,_tmpImageUrl,_tmpImageUrlHiRes,_tmpNumber,_tmpRarity,_tmpSet,_tmpSelected,_tmpQuantity,_tmpPage,_tmpHigherPrice,_tmpMediumPrice,_tmpLowerPrice,_tmpLastPriceUpdate,_tmpUpdated,_tmpFavorite,_tmpTypes,_tmpWeaknesses,_tmpSetCode,_tmpSupertype,_tmpEvolvesFrom,_tmpProductId,_tmpSubtype,_tmpHp,_tmpAttacks,_tmpRetreatCost,_tmpResistances);
            _result.add(_item);
          }
          // The returned list becomes the LiveData's next value. Room makes no comparison with the
          // previous emission here.
          return _result;
        } finally {
          // Only the cursor is closed on each run. The statement has to stay bound for the next
          // invalidation.
          _cursor.close();
        }
      }

      // release() is tied to garbage collection of this Callable, so the pooled statement stays
      // out of the pool for as long as the LiveData and its Callable are reachable.
      @Override
      protected void finalize() {
        // Returns the statement to Room's pool once the Callable is collected. Nothing else in
        // this class releases it.
        _statement.release();
      }
    });
  }

  /**
   * Matches setCode exactly, the same query as findBySetCode, but delivered as LiveData with the
   * argument fixed at this call.
   */
  @Override
  public LiveData<List<Card>> observeBySetCode(final String setCode) {
    // The setCode is bound into this statement once, so every refresh of the returned LiveData
    // filters on the value given here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Card WHERE setCode = ?", 1);
    // A null setCode makes every emission an empty list, as with findBySetCode.
    if (setCode == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, setCode);
    }
    // Watching only the `Card` table means writes through any of this class's adapters refresh
    // this LiveData, whether or not they touched the requested set.
    return database.getInvalidationTracker().createLiveData(new String[]{"Card"}, false, new Callable<List<Card>>() {
      // Each invalidation reruns the full query and rebuilds every matching Card.
      @Override
      public List<Card> call() throws Exception {
        // Runs the shared, already-bound statement, so reruns are not bound again and cannot pick
        // up a new argument.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNationalPokedexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalPokedexNumber");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImageUrlHiRes = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrlHiRes");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfRarity = CursorUtil.getColumnIndexOrThrow(_cursor, "rarity");
          final int _cursorIndexOfSet = CursorUtil.getColumnIndexOrThrow(_cursor, "set");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfHigherPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "higherPrice");
          final int _cursorIndexOfMediumPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumPrice");
          final int _cursorIndexOfLowerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerPrice");
          final int _cursorIndexOfLastPriceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPriceUpdate");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
          final int _cursorIndexOfWeaknesses = CursorUtil.getColumnIndexOrThrow(_cursor, "weaknesses");
          final int _cursorIndexOfSetCode = CursorUtil.getColumnIndexOrThrow(_cursor, "setCode");
          final int _cursorIndexOfSupertype = CursorUtil.getColumnIndexOrThrow(_cursor, "supertype");
          final int _cursorIndexOfEvolvesFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "evolvesFrom");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfHp = CursorUtil.getColumnIndexOrThrow(_cursor, "hp");
          final int _cursorIndexOfAttacks = CursorUtil.getColumnIndexOrThrow(_cursor, "attacks");
          final int _cursorIndexOfRetreatCost = CursorUtil.getColumnIndexOrThrow(_cursor, "retreatCost");
          final int _cursorIndexOfResistances = CursorUtil.getColumnIndexOrThrow(_cursor, "resistances");
          // The list is rebuilt on each run, sized to the current number of matches.
          final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Card _item;
            final long _tmpIdDb;
            _tmpIdDb = _cursor.getLong(_cursorIndexOfIdDb);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNationalPokedexNumber;
            if (_cursor.isNull(_cursorIndexOfNationalPokedexNumber)) {
              _tmpNationalPokedexNumber = null;
            } else {
              _tmpNationalPokedexNumber = _cursor.getString(_cursorIndexOfNationalPokedexNumber);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpImageUrlHiRes;
            if (_cursor.isNull(_cursorIndexOfImageUrlHiRes)) {
              _tmpImageUrlHiRes = null;
            } else {
              _tmpImageUrlHiRes = _cursor.getString(_cursorIndexOfImageUrlHiRes);
            }
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpRarity;
            if (_cursor.isNull(_cursorIndexOfRarity)) {
              _tmpRarity = null;
            } else {
              _tmpRarity = _cursor.getString(_cursorIndexOfRarity);
            }
            final String _tmpSet;
            if (_cursor.isNull(_cursorIndexOfSet)) {
              _tmpSet = null;
            } else {
              _tmpSet = _cursor.getString(_cursorIndexOfSet);
            }
            final boolean _tmpSelected;
            final int _selectedValue;
            _selectedValue = _cursor.getInt(_cursorIndexOfSelected);
            // Nonzero reads as true, the same as in every other reader.
            _tmpSelected = _selectedValue != 0;
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final String _tmpHigherPrice;
            if (_cursor.isNull(_cursorIndexOfHigherPrice)) {
              _tmpHigherPrice = null;
            } else {
              _tmpHigherPrice = _cursor.getString(_cursorIndexOfHigherPrice);
            }
            final String _tmpMediumPrice;
            if (_cursor.isNull(_cursorIndexOfMediumPrice)) {
              _tmpMediumPrice = null;
            } else {
              _tmpMediumPrice = _cursor.getString(_cursorIndexOfMediumPrice);
            }
            final String _tmpLowerPrice;
            if (_cursor.isNull(_cursorIndexOfLowerPrice)) {
              _tmpLowerPrice = null;
            } else {
              _tmpLowerPrice = _cursor.getString(_cursorIndexOfLowerPrice);
            }
            final String _tmpLastPriceUpdate;
            if (_cursor.isNull(_cursorIndexOfLastPriceUpdate)) {
              _tmpLastPriceUpdate = null;
            } else {
              _tmpLastPriceUpdate = _cursor.getString(_cursorIndexOfLastPriceUpdate);
            }
            final boolean _tmpUpdated;
            final int _updatedValue;
            _updatedValue = _cursor.getInt(_cursorIndexOfUpdated);
            _tmpUpdated = _updatedValue != 0;
            final boolean _tmpFavorite;
            final int _favoriteValue;
            _favoriteValue = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _favoriteValue != 0;
            final ArrayList<Object> _tmpTypes;
            final String _typesJson;
            if (_cursor.isNull(_cursorIndexOfTypes)) {
              _typesJson = null;
            } else {
              _typesJson = _cursor.getString(_cursorIndexOfTypes);
            }
            _tmpTypes = converter.fromJsonObjects(_typesJson);
            final ArrayList<Object> _tmpWeaknesses;
            final String _weaknessesJson;
            if (_cursor.isNull(_cursorIndexOfWeaknesses)) {
              _weaknessesJson = null;
            } else {
              _weaknessesJson = _cursor.getString(_cursorIndexOfWeaknesses);
            }
            _tmpWeaknesses = converter.fromJsonObjects(_weaknessesJson);
            final String _tmpSetCode;
            if (_cursor.isNull(_cursorIndexOfSetCode)) {
              _tmpSetCode = null;
            } else {
              _tmpSetCode = _cursor.getString(_cursorIndexOfSetCode);
            }
            final String _tmpSupertype;
            if (_cursor.isNull(_cursorIndexOfSupertype)) {
              _tmpSupertype = null;
            } else {
              _tmpSupertype = _cursor.getString(_cursorIndexOfSupertype);
            }
            final String _tmpEvolvesFrom;
            if (_cursor.isNull(_cursorIndexOfEvolvesFrom)) {
              _tmpEvolvesFrom = null;
            } else {
              _tmpEvolvesFrom = _cursor.getString(_cursorIndexOfEvolvesFrom);
            }
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final String _tmpHp;
            if (_cursor.isNull(_cursorIndexOfHp)) {
              _tmpHp = null;
            } else {
              _tmpHp = _cursor.getString(_cursorIndexOfHp);
            }
            final List<Attack> _tmpAttacks;
            final String _attacksJson;
            if (_cursor.isNull(_cursorIndexOfAttacks)) {
              _attacksJson = null;
            } else {
              _attacksJson = _cursor.getString(_cursorIndexOfAttacks);
            }
            _tmpAttacks = converter.fromJsonAttacks(_attacksJson);
            final ArrayList<Object> _tmpRetreatCost;
            final String _retreatCostJson;
            if (_cursor.isNull(_cursorIndexOfRetreatCost)) {
              _retreatCostJson = null;
            } else {
              _retreatCostJson = _cursor.getString(_cursorIndexOfRetreatCost);
            }
            _tmpRetreatCost = converter.fromJsonObjects(_retreatCostJson);
            final ArrayList<Object> _tmpResistances;
            final String _resistancesJson;
            if (_cursor.isNull(_cursorIndexOfResistances)) {
              _resistancesJson = null;
            } else {
              _resistancesJson = _cursor.getString(_cursorIndexOfResistances);
            }
            _tmpResistances = converter.fromJsonObjects(_resistancesJson);
            _item = new Card(_tmpIdDb,_tmpId,_tmpName,_tmpNationalPokedexNumber,_tmpImageUrl,_tmpImageUrlHiRes,_tmpNumber,_tmpRarity,_tmpSet,_tmpSelected,_tmpQuantity,_tmpPage,_tmpHigherPrice,_tmpMediumPrice,_tmpLowerPrice,_tmpLastPriceUpdate,_tmpUpdated,_tmpFavorite,_tmpTypes,_tmpWeaknesses,_tmpSetCode,_tmpSupertype,_tmpEvolvesFrom,_tmpProductId,_tmpSubtype,_tmpHp,_tmpAttacks,_tmpRetreatCost,_tmpResistances);
            _result.add(_item);
          }
          // Becomes the next value delivered to observers of this LiveData.
          return _result;
        } finally {
          // The statement stays open for later reruns. Only the cursor from this run is closed.
          _cursor.close();
        }
      }

      // Same finalize-based release as observeByName: the statement returns to the pool only after
      // this Callable is collected.
      @Override
      protected void finalize() {
        // Releasing the statement here is the last use of the statement bound in observeBySetCode.
        _statement.release();
      }
    });
  }

  /**
   * observeByEvolvesFrom emits every card whose evolvesFrom equals the argument exactly, and
   * refreshes after each write to the `Card` table.
   */
  @Override
  public LiveData<List<Card>> observeByEvolvesFrom(final String evolvesFrom) {
    // Uses =, so "Pichu" and "pichu" are different keys, and wildcard characters have no special
    // meaning.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Card WHERE evolvesFrom = ?", 1);
    // A null argument binds NULL, and `evolvesFrom = NULL` matches nothing. The LiveData then
    // emits empty lists even when some cards have no evolvesFrom stored.
    if (evolvesFrom == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, evolvesFrom);
    }
    // The `false` argument runs each refresh outside a transaction. The table array limits
    // refreshes to changes in `Card`.
    return database.getInvalidationTracker().createLiveData(new String[]{"Card"}, false, new Callable<List<Card>>() {
      // call() is rerun by Room on each invalidation and reuses the one statement bound above.
      @Override
      public List<Card> call() throws Exception {
        // Opens a new cursor for this run. The cursor from an earlier run was already closed in
        // its own finally.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNationalPokedexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalPokedexNumber");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImageUrlHiRes = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrlHiRes");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfRarity = CursorUtil.getColumnIndexOrThrow(_cursor, "rarity");
          final int _cursorIndexOfSet = CursorUtil.getColumnIndexOrThrow(_cursor, "set");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfHigherPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "higherPrice");
          final int _cursorIndexOfMediumPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumPrice");
          final int _cursorIndexOfLowerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerPrice");
          final int _cursorIndexOfLastPriceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPriceUpdate");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
          final int _cursorIndexOfWeaknesses = CursorUtil.getColumnIndexOrThrow(_cursor, "weaknesses");
          final int _cursorIndexOfSetCode = CursorUtil.getColumnIndexOrThrow(_cursor, "setCode");
          final int _cursorIndexOfSupertype = CursorUtil.getColumnIndexOrThrow(_cursor, "supertype");
          final int _cursorIndexOfEvolvesFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "evolvesFrom");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfHp = CursorUtil.getColumnIndexOrThrow(_cursor, "hp");
          final int _cursorIndexOfAttacks = CursorUtil.getColumnIndexOrThrow(_cursor, "attacks");
          final int _cursorIndexOfRetreatCost = CursorUtil.getColumnIndexOrThrow(_cursor, "retreatCost");
          final int _cursorIndexOfResistances = CursorUtil.getColumnIndexOrThrow(_cursor, "resistances");
          // Sized to this run's match count, which can change between emissions as cards are added
          // or edited.
          final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Card _item;
            final long _tmpIdDb;
            _tmpIdDb = _cursor.getLong(_cursorIndexOfIdDb);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNationalPokedexNumber;
            if (_cursor.isNull(_cursorIndexOfNationalPokedexNumber)) {
              _tmpNationalPokedexNumber = null;
            } else {
              _tmpNationalPokedexNumber = _cursor.getString(_cursorIndexOfNationalPokedexNumber);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpImageUrlHiRes;
            if (_cursor.isNull(_cursorIndexOfImageUrlHiRes)) {
              _tmpImageUrlHiRes = null;
            } else {
              _tmpImageUrlHiRes = _cursor.getString(_cursorIndexOfImageUrlHiRes);
            }
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpRarity;
            if (_cursor.isNull(_cursorIndexOfRarity)) {
              _tmpRarity = null;
            } else {
              _tmpRarity = _cursor.getString(_cursorIndexOfRarity);
            }
            final String _tmpSet;
            if (_cursor.isNull(_cursorIndexOfSet)) {
              _tmpSet = null;
            } else {
              _tmpSet = _cursor.getString(_cursorIndexOfSet);
            }
            final boolean _tmpSelected;
            final int _selectedValue;
            _selectedValue = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _selectedValue != 0;
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final String _tmpHigherPrice;
            if (_cursor.isNull(_cursorIndexOfHigherPrice)) {
              _tmpHigherPrice = null;
            } else {
              _tmpHigherPrice = _cursor.getString(_cursorIndexOfHigherPrice);
            }
            final String _tmpMediumPrice;
            if (_cursor.isNull(_cursorIndexOfMediumPrice)) {
              _tmpMediumPrice = null;
            } else {
              _tmpMediumPrice = _cursor.getString(_cursorIndexOfMediumPrice);
            }
            final String _tmpLowerPrice;
            if (_cursor.isNull(_cursorIndexOfLowerPrice)) {
              _tmpLowerPrice = null;
            } else {
              _tmpLowerPrice = _cursor.getString(_cursorIndexOfLowerPrice);
            }
            final String _tmpLastPriceUpdate;
            if (_cursor.isNull(_cursorIndexOfLastPriceUpdate)) {
              _tmpLastPriceUpdate = null;
            } else {
              _tmpLastPriceUpdate = _cursor.getString(_cursorIndexOfLastPriceUpdate);
            }
            final boolean _tmpUpdated;
            final int _updatedValue;
            _updatedValue = _cursor.getInt(_cursorIndexOfUpdated);
            _tmpUpdated = _updatedValue != 0;
            final boolean _tmpFavorite;
            final int _favoriteValue;
            _favoriteValue = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _favoriteValue != 0;
            final ArrayList<Object> _tmpTypes;
            final String _typesJson;
            if (_cursor.isNull(_cursorIndexOfTypes)) {
              _typesJson = null;
            } else {
              _typesJson = _cursor.getString(_cursorIndexOfTypes);
            }
            _tmpTypes = converter.fromJsonObjects(_typesJson);
            final ArrayList<Object> _tmpWeaknesses;
            final String _weaknessesJson;
            if (_cursor.isNull(_cursorIndexOfWeaknesses)) {
              _weaknessesJson = null;
            } else {
              _weaknessesJson = _cursor.getString(_cursorIndexOfWeaknesses);
            }
            _tmpWeaknesses = converter.fromJsonObjects(_weaknessesJson);
            final String _tmpSetCode;
            if (_cursor.isNull(_cursorIndexOfSetCode)) {
              _tmpSetCode = null;
            } else {
              _tmpSetCode = _cursor.getString(_cursorIndexOfSetCode);
            }
            final String _tmpSupertype;
            if (_cursor.isNull(_cursorIndexOfSupertype)) {
              _tmpSupertype = null;
            } else {
              _tmpSupertype = _cursor.getString(_cursorIndexOfSupertype);
            }
            final String _tmpEvolvesFrom;
            if (_cursor.isNull(_cursorIndexOfEvolvesFrom)) {
              _tmpEvolvesFrom = null;
            } else {
              // evolvesFrom is read back like any other nullable String. A NULL stays null in the
              // Card.
              _tmpEvolvesFrom = _cursor.getString(_cursorIndexOfEvolvesFrom);
            }
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final String _tmpHp;
            if (_cursor.isNull(_cursorIndexOfHp)) {
              _tmpHp = null;
            } else {
              _tmpHp = _cursor.getString(_cursorIndexOfHp);
            }
            final List<Attack> _tmpAttacks;
            final String _attacksJson;
            if (_cursor.isNull(_cursorIndexOfAttacks)) {
              _attacksJson = null;
            } else {
              _attacksJson = _cursor.getString(_cursorIndexOfAttacks);
            }
            _tmpAttacks = converter.fromJsonAttacks(_attacksJson);
            final ArrayList<Object> _tmpRetreatCost;
            final String _retreatCostJson;
            if (_cursor.isNull(_cursorIndexOfRetreatCost)) {
              _retreatCostJson = null;
            } else {
              _retreatCostJson = _cursor.getString(_cursorIndexOfRetreatCost);
            }
            _tmpRetreatCost = converter.fromJsonObjects(_retreatCostJson);
            final ArrayList<Object> _tmpResistances;
            final String _resistancesJson;
            if (_cursor.isNull(_cursorIndexOfResistances)) {
              _resistancesJson = null;
            } else {
              _resistancesJson = _cursor.getString(_cursorIndexOfResistances);
            }
            _tmpResistances = converter.fromJsonObjects(_resistancesJson);
            _item = new Card(_tmpIdDb,_tmpId,_tmpName,_tmpNationalPokedexNumber,_tmpImageUrl,_tmpImageUrlHiRes,_tmpNumber,_tmpRarity,_tmpSet,_tmpSelected,_tmpQuantity,_tmpPage,_tmpHigherPrice,_tmpMediumPrice,_tmpLowerPrice,_tmpLastPriceUpdate,_tmpUpdated,_tmpFavorite,_tmpTypes,_tmpWeaknesses,_tmpSetCode,_tmpSupertype,_tmpEvolvesFrom,_tmpProductId,_tmpSubtype,_tmpHp,_tmpAttacks,_tmpRetreatCost,_tmpResistances);
            _result.add(_item);
          }
          // This run's list is handed to the LiveData as its new value.
          return _result;
        } finally {
          // Closes only the cursor, leaving _statement bound for the next invalidation.
          _cursor.close();
        }
      }

      // The pooled statement goes back to Room only when this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * observeSelected emits the cards whose selected flag equals the argument. The rows are
   * refreshed after every write to the `Card` table.
   */
  @Override
  public LiveData<List<Card>> observeSelected(final boolean selected) {
    // The column is compared with a bound integer, so the match depends on the 1/0 encoding that
    // the adapters write.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Card WHERE selected = ?", 1);
    // SQL placeholders are numbered from 1, and this query has only the one.
    int _argIndex = 1;
    final int _selectedArg;
    // true becomes 1 and false becomes 0, the same encoding the adapters use.
    // observeSelected(true) finds rows stored with 1, and observeSelected(false) finds rows stored
    // with 0.
    _selectedArg = selected ? 1 : 0;
    // bindLong is used because the flag is stored as an integer. Binding the text "true" would
    // match no row.
    _statement.bindLong(_argIndex, _selectedArg);
    // The bound flag is fixed for the life of this LiveData. Showing the other set of cards needs
    // a second call.
    return database.getInvalidationTracker().createLiveData(new String[]{"Card"}, false, new Callable<List<Card>>() {
      @Override
      public List<Card> call() throws Exception {
        // The query runs again on each invalidation with the flag bound at creation.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNationalPokedexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalPokedexNumber");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImageUrlHiRes = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrlHiRes");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfRarity = CursorUtil.getColumnIndexOrThrow(_cursor, "rarity");
          final int _cursorIndexOfSet = CursorUtil.getColumnIndexOrThrow(_cursor, "set");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfHigherPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "higherPrice");
          final int _cursorIndexOfMediumPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumPrice");
          final int _cursorIndexOfLowerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerPrice");
          final int _cursorIndexOfLastPriceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPriceUpdate");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
          final int _cursorIndexOfWeaknesses = CursorUtil.getColumnIndexOrThrow(_cursor, "weaknesses");
          final int _cursorIndexOfSetCode = CursorUtil.getColumnIndexOrThrow(_cursor, "setCode");
          final int _cursorIndexOfSupertype = CursorUtil.getColumnIndexOrThrow(_cursor, "supertype");
          final int _cursorIndexOfEvolvesFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "evolvesFrom");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfHp = CursorUtil.getColumnIndexOrThrow(_cursor, "hp");
          final int _cursorIndexOfAttacks = CursorUtil.getColumnIndexOrThrow(_cursor, "attacks");
          final int _cursorIndexOfRetreatCost = CursorUtil.getColumnIndexOrThrow(_cursor, "retreatCost");
          final int _cursorIndexOfResistances = CursorUtil.getColumnIndexOrThrow(_cursor, "resistances");
          // Selecting or deselecting a card through the update adapter changes which rows appear
          // here on the next refresh.
          final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Card _item;
            final long _tmpIdDb;
            _tmpIdDb = _cursor.getLong(_cursorIndexOfIdDb);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNationalPokedexNumber;
            if (_cursor.isNull(_cursorIndexOfNationalPokedexNumber)) {
              _tmpNationalPokedexNumber = null;
            } else {
              _tmpNationalPokedexNumber = _cursor.getString(_cursorIndexOfNationalPokedexNumber);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpImageUrlHiRes;
            if (_cursor.isNull(_cursorIndexOfImageUrlHiRes)) {
              _tmpImageUrlHiRes = null;
            } else {
              _tmpImageUrlHiRes = _cursor.getString(_cursorIndexOfImageUrlHiRes);
            }
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpRarity;
            if (_cursor.isNull(_cursorIndexOfRarity)) {
              _tmpRarity = null;
            } else {
              _tmpRarity = _cursor.getString(_cursorIndexOfRarity);
            }
            final String _tmpSet;
            if (_cursor.isNull(_cursorIndexOfSet)) {
              _tmpSet = null;
            } else {
              _tmpSet = _cursor.getString(_cursorIndexOfSet);
            }
            final boolean _tmpSelected;
            final int _selectedValue;
            _selectedValue = _cursor.getInt(_cursorIndexOfSelected);
            // Every row in this result already matched the bound flag, so this value equals the
            // argument for rows holding 1 or 0.
            _tmpSelected = _selectedValue != 0;
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final String _tmpHigherPrice;
            if (_cursor.isNull(_cursorIndexOfHigherPrice)) {
              _tmpHigherPrice = null;
            } else {
              _tmpHigherPrice = _cursor.getString(_cursorIndexOfHigherPrice);
            }
            final String _tmpMediumPrice;
            if (_cursor.isNull(_cursorIndexOfMediumPrice)) {
              _tmpMediumPrice = null;
            } else {
              _tmpMediumPrice = _cursor.getString(_cursorIndexOfMediumPrice);
            }
            final String _tmpLowerPrice;
            if (_cursor.isNull(_cursorIndexOfLowerPrice)) {
              _tmpLowerPrice = null;
            } else {
              _tmpLowerPrice = _cursor.getString(_cursorIndexOfLowerPrice);
            }
            final String _tmpLastPriceUpdate;
            if (_cursor.isNull(_cursorIndexOfLastPriceUpdate)) {
              _tmpLastPriceUpdate = null;
            } else {
              _tmpLastPriceUpdate = _cursor.getString(_cursorIndexOfLastPriceUpdate);
            }
            final boolean _tmpUpdated;
            final int _updatedValue;
            _updatedValue = _cursor.getInt(_cursorIndexOfUpdated);
            _tmpUpdated = _updatedValue != 0;
            final boolean _tmpFavorite;
            final int _favoriteValue;
            _favoriteValue = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _favoriteValue != 0;
            final ArrayList<Object> _tmpTypes;
            final String _typesJson;
            if (_cursor.isNull(_cursorIndexOfTypes)) {
              _typesJson = null;
            } else {
              _typesJson = _cursor.getString(_cursorIndexOfTypes);
            }
            _tmpTypes = converter.fromJsonObjects(_typesJson);
            final ArrayList<Object> _tmpWeaknesses;
            final String _weaknessesJson;
            if (_cursor.isNull(_cursorIndexOfWeaknesses)) {
              _weaknessesJson = null;
            } else {
              _weaknessesJson = _cursor.getString(_cursorIndexOfWeaknesses);
            }
            _tmpWeaknesses = converter.fromJsonObjects(_weaknessesJson);
            final String _tmpSetCode;
            if (_cursor.isNull(_cursorIndexOfSetCode)) {
              _tmpSetCode = null;
            } else {
              _tmpSetCode = _cursor.getString(_cursorIndexOfSetCode);
            }
            final String _tmpSupertype;
            if (_cursor.isNull(_cursorIndexOfSupertype)) {
              _tmpSupertype = null;
            } else {
              _tmpSupertype = _cursor.getString(_cursorIndexOfSupertype);
            }
            final String _tmpEvolvesFrom;
            if (_cursor.isNull(_cursorIndexOfEvolvesFrom)) {
              _tmpEvolvesFrom = null;
            } else {
              _tmpEvolvesFrom = _cursor.getString(_cursorIndexOfEvolvesFrom);
            }
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final String _tmpHp;
            if (_cursor.isNull(_cursorIndexOfHp)) {
              _tmpHp = null;
            } else {
              _tmpHp = _cursor.getString(_cursorIndexOfHp);
            }
            final List<Attack> _tmpAttacks;
            final String _attacksJson;
            if (_cursor.isNull(_cursorIndexOfAttacks)) {
              _attacksJson = null;
            } else {
              _attacksJson = _cursor.getString(_cursorIndexOfAttacks);
            }
            _tmpAttacks = converter.fromJsonAttacks(_attacksJson);
            final ArrayList<Object> _tmpRetreatCost;
            final String _retreatCostJson;
            if (_cursor.isNull(_cursorIndexOfRetreatCost)) {
              _retreatCostJson = null;
            } else {
              _retreatCostJson = _cursor.getString(_cursorIndexOfRetreatCost);
            }
            _tmpRetreatCost = converter.fromJsonObjects(_retreatCostJson);
            final ArrayList<Object> _tmpResistances;
            final String _resistancesJson;
            if (_cursor.isNull(_cursorIndexOfResistances)) {
              _resistancesJson = null;
            } else {
              _resistancesJson = _cursor.getString(_cursorIndexOfResistances);
            }
            _tmpResistances = converter.fromJsonObjects(_resistancesJson);
            _item = new Card(_tmpIdDb,_tmpId,_tmpName,_tmpNationalPokedexNumber,_tmpImageUrl,_tmpImageUrlHiRes,_tmpNumber,_tmpRarity,_tmpSet,_tmpSelected,_tmpQuantity,_tmpPage,_tmpHigherPrice,_tmpMediumPrice,_tmpLowerPrice,_tmpLastPriceUpdate,_tmpUpdated,_tmpFavorite,_tmpTypes,_tmpWeaknesses,_tmpSetCode,_tmpSupertype,_tmpEvolvesFrom,_tmpProductId,_tmpSubtype,_tmpHp,_tmpAttacks,_tmpRetreatCost,_tmpResistances);
            _result.add(_item);
          }
          // Emitted as the LiveData's next value.
          return _result;
        } finally {
          // The cursor is closed each time, while the statement is kept for the next refresh.
          _cursor.close();
        }
      }

      // Statement release waits for garbage collection of this Callable, as in the other observe
      // methods.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * observeFavorites works like observeSelected but filters on the favorite column.
   */
  @Override
  public LiveData<List<Card>> observeFavorites(final boolean favorite) {
    // The column is compared with an integer, matching the 1/0 favorite value the adapters write.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Card WHERE favorite = ?", 1);
    int _argIndex = 1;
    final int _favoriteArg;
    // true becomes 1 and false becomes 0. observeFavorites(false) therefore lists every card not
    // stored with favorite 1 or any other nonzero value.
    _favoriteArg = favorite ? 1 : 0;
    // Bound once, so this LiveData always reflects the flag value passed in here.
    _statement.bindLong(_argIndex, _favoriteArg);
    // Registers on the `Card` table only. Toggling favorite through updateCard triggers a rerun.
    return database.getInvalidationTracker().createLiveData(new String[]{"Card"}, false, new Callable<List<Card>>() {
      @Override
      public List<Card> call() throws Exception {
        // Each refresh opens a new cursor on the same pooled, already-bound statement.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNationalPokedexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalPokedexNumber");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImageUrlHiRes = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrlHiRes");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfRarity = CursorUtil.getColumnIndexOrThrow(_cursor, "rarity");
          final int _cursorIndexOfSet = CursorUtil.getColumnIndexOrThrow(_cursor, "set");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfHigherPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "higherPrice");
          final int _cursorIndexOfMediumPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumPrice");
          final int _cursorIndexOfLowerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerPrice");
          final int _cursorIndexOfLastPriceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPriceUpdate");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
          final int _cursorIndexOfWeaknesses = CursorUtil.getColumnIndexOrThrow(_cursor, "weaknesses");
          final int _cursorIndexOfSetCode = CursorUtil.getColumnIndexOrThrow(_cursor, "setCode");
          final int _cursorIndexOfSupertype = CursorUtil.getColumnIndexOrThrow(_cursor, "supertype");
          final int _cursorIndexOfEvolvesFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "evolvesFrom");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfHp = CursorUtil.getColumnIndexOrThrow(_cursor, "hp");
          final int _cursorIndexOfAttacks = CursorUtil.getColumnIndexOrThrow(_cursor, "attacks");
          final int _cursorIndexOfRetreatCost = CursorUtil.getColumnIndexOrThrow(_cursor, "retreatCost");
          final int _cursorIndexOfResistances = CursorUtil.getColumnIndexOrThrow(_cursor, "resistances");
          // The list is built anew for each refresh and sized to the current number of favourites
          // or non-favourites.
          final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Card _item;
            final long _tmpIdDb;
            _tmpIdDb = _cursor.getLong(_cursorIndexOfIdDb);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNationalPokedexNumber;
            if (_cursor.isNull(_cursorIndexOfNationalPokedexNumber)) {
              _tmpNationalPokedexNumber = null;
            } else {
              _tmpNationalPokedexNumber = _cursor.getString(_cursorIndexOfNationalPokedexNumber);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpImageUrlHiRes;
            if (_cursor.isNull(_cursorIndexOfImageUrlHiRes)) {
              _tmpImageUrlHiRes = null;
            } else {
              _tmpImageUrlHiRes = _cursor.getString(_cursorIndexOfImageUrlHiRes);
            }
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpRarity;
            if (_cursor.isNull(_cursorIndexOfRarity)) {
              _tmpRarity = null;
            } else {
              _tmpRarity = _cursor.getString(_cursorIndexOfRarity);
            }
            final String _tmpSet;
            if (_cursor.isNull(_cursorIndexOfSet)) {
              _tmpSet = null;
            } else {
              _tmpSet = _cursor.getString(_cursorIndexOfSet);
            }
            final boolean _tmpSelected;
            final int _selectedValue;
            _selectedValue = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _selectedValue != 0;
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final String _tmpHigherPrice;
            if (_cursor.isNull(_cursorIndexOfHigherPrice)) {
              _tmpHigherPrice = null;
            } else {
              _tmpHigherPrice = _cursor.getString(_cursorIndexOfHigherPrice);
            }
            final String _tmpMediumPrice;
            if (_cursor.isNull(_cursorIndexOfMediumPrice)) {
              _tmpMediumPrice = null;
            } else {
              _tmpMediumPrice = _cursor.getString(_cursorIndexOfMediumPrice);
            }
            final String _tmpLowerPrice;
            if (_cursor.isNull(_cursorIndexOfLowerPrice)) {
              _tmpLowerPrice = null;
            } else {
              _tmpLowerPrice = _cursor.getString(_cursorIndexOfLowerPrice);
            }
            final String _tmpLastPriceUpdate;
            if (_cursor.isNull(_cursorIndexOfLastPriceUpdate)) {
              _tmpLastPriceUpdate = null;
            } else {
              _tmpLastPriceUpdate = _cursor.getString(_cursorIndexOfLastPriceUpdate);
            }
            final boolean _tmpUpdated;
            final int _updatedValue;
            _updatedValue = _cursor.getInt(_cursorIndexOfUpdated);
            _tmpUpdated = _updatedValue != 0;
            final boolean _tmpFavorite;
            final int _favoriteValue;
            _favoriteValue = _cursor.getInt(_cursorIndexOfFavorite);
            // Read with the same nonzero-is-true rule that decides membership in this query's
            // result.
            _tmpFavorite = _favoriteValue != 0;
            final ArrayList<Object> _tmpTypes;
            final String _typesJson;
            if (_cursor.isNull(_cursorIndexOfTypes)) {
              _typesJson = null;
            } else {
              _typesJson = _cursor.getString(_cursorIndexOfTypes);
            }
            _tmpTypes = converter.fromJsonObjects(_typesJson);
            final ArrayList<Object> _tmpWeaknesses;
            final String _weaknessesJson;
            if (_cursor.isNull(_cursorIndexOfWeaknesses)) {
              _weaknessesJson = null;
            } else {
              _weaknessesJson = _cursor.getString(_cursorIndexOfWeaknesses);
            }
            _tmpWeaknesses = converter.fromJsonObjects(_weaknessesJson);
            final String _tmpSetCode;
            if (_cursor.isNull(_cursorIndexOfSetCode)) {
              _tmpSetCode = null;
            } else {
              _tmpSetCode = _cursor.getString(_cursorIndexOfSetCode);
            }
            final String _tmpSupertype;
            if (_cursor.isNull(_cursorIndexOfSupertype)) {
              _tmpSupertype = null;
            } else {
              _tmpSupertype = _cursor.getString(_cursorIndexOfSupertype);
            }
            final String _tmpEvolvesFrom;
            if (_cursor.isNull(_cursorIndexOfEvolvesFrom)) {
              _tmpEvolvesFrom = null;
            } else {
              _tmpEvolvesFrom = _cursor.getString(_cursorIndexOfEvolvesFrom);
            }
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final String _tmpHp;
            if (_cursor.isNull(_cursorIndexOfHp)) {
              _tmpHp = null;
            } else {
              _tmpHp = _cursor.getString(_cursorIndexOfHp);
            }
            final List<Attack> _tmpAttacks;
            final String _attacksJson;
            if (_cursor.isNull(_cursorIndexOfAttacks)) {
              _attacksJson = null;
            } else {
              _attacksJson = _cursor.getString(_cursorIndexOfAttacks);
            }
            _tmpAttacks = converter.fromJsonAttacks(_attacksJson);
            final ArrayList<Object> _tmpRetreatCost;
            final String _retreatCostJson;
            if (_cursor.isNull(_cursorIndexOfRetreatCost)) {
              _retreatCostJson = null;
            } else {
              _retreatCostJson = _cursor.getString(_cursorIndexOfRetreatCost);
            }
            _tmpRetreatCost = converter.fromJsonObjects(_retreatCostJson);
            final ArrayList<Object> _tmpResistances;
            final String _resistancesJson;
            if (_cursor.isNull(_cursorIndexOfResistances)) {
              _resistancesJson = null;
            } else {
              _resistancesJson = _cursor.getString(_cursorIndexOfResistances);
            }
            _tmpResistances = converter.fromJsonObjects(_resistancesJson);
            _item = new Card(_tmpIdDb,_tmpId,_tmpName,_tmpNationalPokedexNumber,_tmpImageUrl,_tmpImageUrlHiRes,_tmpNumber,_tmpRarity,_tmpSet,_tmpSelected,_tmpQuantity,_tmpPage,_tmpHigherPrice,_tmpMediumPrice,_tmpLowerPrice,_tmpLastPriceUpdate,_tmpUpdated,_tmpFavorite,_tmpTypes,_tmpWeaknesses,_tmpSetCode,_tmpSupertype,_tmpEvolvesFrom,_tmpProductId,_tmpSubtype,_tmpHp,_tmpAttacks,_tmpRetreatCost,_tmpResistances);
            _result.add(_item);
          }
          // The list becomes the value delivered to this LiveData's observers.
          return _result;
        } finally {
          // Closes only this run's cursor. The bound statement outlives it until finalize.
          _cursor.close();
        }
      }

      // finalize() returns the statement to the pool, the last step in this Callable's life.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
