/*
 * Inserts CardName rows through Room. The constructor keeps an insert-or-ignore adapter for the id
 * and the two name columns, and insertNames runs the whole batch in one transaction.
 */
package com.welbevia.hscutari.qrcodereader.core.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.welbevia.hscutari.qrcodereader.model.CardName;

import java.util.List;

public final class CardNameDaoImpl implements CardNameDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CardName> __insertionAdapterOfCardName;

    public CardNameDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfCardName = new EntityInsertionAdapter<CardName>(database) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL so the database generates the key, and OR IGNORE skips
                // rows that clash with an existing key.
                return "INSERT OR IGNORE INTO `CardName` (`id`,`cardPt`,`cardEn`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CardName cardName) {
                statement.bindLong(1, cardName.getId());
                if (cardName.getCardPt() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, cardName.getCardPt());
                }
                if (cardName.getCardEn() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, cardName.getCardEn());
                }
            }
        };
        // The delete statement is created but not kept
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM CardName";
            }
        };
    }

    @Override
    public List<Long> insertNames(List<CardName> list) {
        // Throws if called from inside a suspending Room transaction, which this blocking call
        // cannot join.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            List<Long> ids = this.__insertionAdapterOfCardName.insertAndReturnIdsList(list);
            // Marking success before endTransaction commits the batch; if the insert throws, this
            // line is skipped and endTransaction rolls back every row of the list.
            this.__db.setTransactionSuccessful();
            return ids;
        } finally {
            this.__db.endTransaction();
        }
    }
}
