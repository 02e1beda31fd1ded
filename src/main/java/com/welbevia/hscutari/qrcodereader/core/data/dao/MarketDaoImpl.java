/*
 * In its constructor, builds Room's insert adapter and a two-parameter delete statement for the
 * `Market` table, both tied to `__db`. The adapter maps each `Market` field to one of ten
 * placeholders. It binds SQL NULL for absent strings or country.
 */
package com.welbevia.hscutari.qrcodereader.core.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welbevia.hscutari.qrcodereader.model.Market;

public final class MarketDaoImpl implements MarketDao {

  public MarketDaoImpl(RoomDatabase __db) {
    // The statements are built but not kept; this DAO exposes no queries.
    new EntityInsertionAdapter<Market>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` stores an `id` of 0 as NULL rather than 0. For example, id 0 becomes NULL
        // and id 7 stays 7.
        return "INSERT OR REPLACE INTO `Market` (`id`,`setId`,`storeName`,`cardName`,`cardNumber`,`link`,`maxPrice`,`mediumPrice`,`minPrice`,`country`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Market value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSetId());
        if (value.getStoreName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStoreName());
        }
        if (value.getCardName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCardName());
        }
        if (value.getCardNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCardNumber());
        }
        if (value.getLink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLink());
        }
        // Prices are bound as strings, not numbers, so any comparison of them in SQL is textual.
        if (value.getMaxPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMaxPrice());
        }
        if (value.getMediumPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMediumPrice());
        }
        if (value.getMinPrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMinPrice());
        }
        // `country` may be null, and then it is bound as NULL. Otherwise it is stored as an
        // integer.
        if (value.getCountry() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCountry());
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes two parameters, in order: `country`, then `setId`.
        final String _query = "DELETE FROM Market  WHERE country = ? and setId = ? ";
        return _query;
      }
    };
  }
}
