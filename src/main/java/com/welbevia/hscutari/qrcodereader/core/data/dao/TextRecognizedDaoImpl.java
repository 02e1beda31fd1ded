/*
 * In its constructor, builds Room's insert adapter and a delete-all statement for the
 * `TextRecognized` table, both tied to `__db`. The adapter writes eight columns: id, text, `top`,
 * `left`, `bottom`, `right`, time and point.
 */
package com.welbevia.hscutari.qrcodereader.core.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welbevia.hscutari.qrcodereader.model.TextRecognized;

public final class TextRecognizedDaoImpl implements TextRecognizedDao {

  public TextRecognizedDaoImpl(RoomDatabase __db) {
    // The statements are built but not kept; this DAO exposes no queries.
    new EntityInsertionAdapter<TextRecognized>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` stores an `id` of 0 as NULL. For example, id 0 becomes NULL and id 5
        // stays 5.
        return "INSERT OR REPLACE INTO `TextRecognized` (`id`,`text`,`top`,`left`,`bottom`,`right`,`time`,`point`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TextRecognized value) {
        stmt.bindLong(1, value.getId());
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        // `top`, `left`, `bottom` and `right` are primitives bound as integers with no null check.
        // `text`, `time` and `point` are bound as NULL when absent.
        stmt.bindLong(3, value.getTop());
        stmt.bindLong(4, value.getLeft());
        stmt.bindLong(5, value.getBottom());
        stmt.bindLong(6, value.getRight());
        if (value.getTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTime());
        }
        if (value.getPoint() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPoint());
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TextRecognized";
        return _query;
      }
    };
  }
}
