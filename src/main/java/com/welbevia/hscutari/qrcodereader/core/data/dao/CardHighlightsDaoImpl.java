/*
 * Builds three Room statement objects for the CardHighlights table during construction: an insert
 * that ignores conflicts, an update keyed by id, and a delete of every row. Both adapters bind the
 * same ten columns in the same order, and the update adds the id again for its WHERE clause.
 * Nullable string fields bind SQL NULL, while the last three fields bind as integers.
 */
package com.welbevia.hscutari.qrcodereader.core.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.welbevia.hscutari.qrcodereader.model.CardHighlights;

public final class CardHighlightsDaoImpl implements CardHighlightsDao {
    public CardHighlightsDaoImpl(RoomDatabase database) {
        // The adapters and the delete statement are created but not kept
        new EntityInsertionAdapter<CardHighlights>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite generates the key; for
                // example, an id of 0 gets a fresh key while 42 is stored as 42. OR IGNORE skips a
                // row whose key already exists instead of failing.
                return "INSERT OR IGNORE INTO `CardHighlights` (`id`,`cardName`,`date`,`valueChanged`,`maxValue`,`minValue`,`goLink`,`type`,`sign`,`group`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CardHighlights cardHighlights) {
                statement.bindLong(1, cardHighlights.getId());
                // Each nullable string is checked because bindString does not accept null, so a
                // missing value becomes SQL NULL.
                if (cardHighlights.getCardName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, cardHighlights.getCardName());
                }
                if (cardHighlights.getDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, cardHighlights.getDate());
                }
                if (cardHighlights.getValueChanged() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, cardHighlights.getValueChanged());
                }
                if (cardHighlights.getMaxValue() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, cardHighlights.getMaxValue());
                }
                if (cardHighlights.getMinValue() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, cardHighlights.getMinValue());
                }
                if (cardHighlights.getGoLink() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, cardHighlights.getGoLink());
                }
                // type, sign and group bind as integers with no null check, in parameters 8 to 10
                // to match the column list.
                statement.bindLong(8, cardHighlights.getType());
                statement.bindLong(9, cardHighlights.getSign());
                statement.bindLong(10, cardHighlights.getGroup());
            }
        };
        new EntityDeletionOrUpdateAdapter<CardHighlights>(database) {
            @Override
            public String createQuery() {
                // `group` is backquoted because GROUP is an SQL keyword. OR ABORT stops the
                // statement and undoes its change if a constraint fails.
                return "UPDATE OR ABORT `CardHighlights` SET `id` = ?,`cardName` = ?,`date` = ?,`valueChanged` = ?,`maxValue` = ?,`minValue` = ?,`goLink` = ?,`type` = ?,`sign` = ?,`group` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CardHighlights cardHighlights) {
                statement.bindLong(1, cardHighlights.getId());
                if (cardHighlights.getCardName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, cardHighlights.getCardName());
                }
                if (cardHighlights.getDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, cardHighlights.getDate());
                }
                if (cardHighlights.getValueChanged() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, cardHighlights.getValueChanged());
                }
                if (cardHighlights.getMaxValue() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, cardHighlights.getMaxValue());
                }
                if (cardHighlights.getMinValue() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, cardHighlights.getMinValue());
                }
                if (cardHighlights.getGoLink() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, cardHighlights.getGoLink());
                }
                statement.bindLong(8, cardHighlights.getType());
                statement.bindLong(9, cardHighlights.getSign());
                statement.bindLong(10, cardHighlights.getGroup());
                // The 11th parameter feeds WHERE `id` = ? and carries the same id as parameter 1,
                // so the row keeps its key; an id with no stored row updates nothing.
                statement.bindLong(11, cardHighlights.getId());
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so running it clears the whole table.
                return "DELETE FROM CardHighlights";
            }
        };
    }
}
