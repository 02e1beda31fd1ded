/*
 * Reads and writes the CardTranslation table through Room. The constructor creates an
 * insert-or-ignore adapter, an insert-or-replace adapter and a delete-all statement, and
 * insertTranslations uses the replacing adapter held in a field, so rows whose key already exists
 * are overwritten. findByPtName runs a parameterized SELECT and maps each cursor row into a
 * CardTranslation by column name.
 */
package com.welbevia.hscutari.qrcodereader.core.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.welbevia.hscutari.qrcodereader.model.CardTranslation;

import java.util.ArrayList;
import java.util.List;

public final class CardTranslationDaoImpl implements CardTranslationDao {
    private final RoomDatabase __db;
    /**
     * Holds the INSERT OR REPLACE adapter that insertTranslations relies on, so a row with an
     * existing key is replaced rather than skipped.
     */
    private final EntityInsertionAdapter<CardTranslation> __insertionAdapterOfCardTranslation_1;

    public CardTranslationDaoImpl(RoomDatabase database) {
        this.__db = database;
        // The INSERT OR IGNORE adapter is created but not kept
        new EntityInsertionAdapter<CardTranslation>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `CardTranslation` (`id`,`ptName`,`enName`,`collectionName`,`collectionSigla`,`cardNumber`,`totalCardsCollection`,`rarity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CardTranslation cardTranslation) {
                // Parameter 1 is the id, which nullif turns from 0 into NULL so the database
                // generates a key; the seven nullable strings follow in column order.
                statement.bindLong(1, cardTranslation.getId());
                if (cardTranslation.getPtName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, cardTranslation.getPtName());
                }
                if (cardTranslation.getEnName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, cardTranslation.getEnName());
                }
                if (cardTranslation.getCollectionName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, cardTranslation.getCollectionName());
                }
                if (cardTranslation.getCollectionSigla() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, cardTranslation.getCollectionSigla());
                }
                if (cardTranslation.getCardNumber() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, cardTranslation.getCardNumber());
                }
                if (cardTranslation.getTotalCardsCollection() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, cardTranslation.getTotalCardsCollection());
                }
                if (cardTranslation.getRarity() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, cardTranslation.getRarity());
                }
            }
        };
        this.__insertionAdapterOfCardTranslation_1 = new EntityInsertionAdapter<CardTranslation>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes the conflicting row and inserts the new one, so every column
                // takes the new values; a stored translation with id 7 that is inserted again with
                // a null rarity ends up with rarity NULL.
                return "INSERT OR REPLACE INTO `CardTranslation` (`id`,`ptName`,`enName`,`collectionName`,`collectionSigla`,`cardNumber`,`totalCardsCollection`,`rarity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CardTranslation cardTranslation) {
                statement.bindLong(1, cardTranslation.getId());
                if (cardTranslation.getPtName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, cardTranslation.getPtName());
                }
                if (cardTranslation.getEnName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, cardTranslation.getEnName());
                }
                if (cardTranslation.getCollectionName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, cardTranslation.getCollectionName());
                }
                if (cardTranslation.getCollectionSigla() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, cardTranslation.getCollectionSigla());
                }
                if (cardTranslation.getCardNumber() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, cardTranslation.getCardNumber());
                }
                if (cardTranslation.getTotalCardsCollection() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, cardTranslation.getTotalCardsCollection());
                }
                if (cardTranslation.getRarity() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, cardTranslation.getRarity());
                }
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM CardTranslation";
            }
        };
    }

    @Override
    public List<Long> insertTranslations(List<CardTranslation> list) {
        // Throws if called inside a suspending Room transaction, which this blocking call cannot
        // join.
        this.__db.assertNotSuspendingTransaction();
        // The batch runs in one transaction: setTransactionSuccessful is reached only when every
        // row inserts, and otherwise endTransaction rolls all of them back. The returned ids
        // follow the input order.
        this.__db.beginTransaction();
        try {
            List<Long> ids = this.__insertionAdapterOfCardTranslation_1.insertAndReturnIdsList(list);
            this.__db.setTransactionSuccessful();
            return ids;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<CardTranslation> findByPtName(String ptName) {
        // UPPER is applied to the stored column alone, so the argument must already be upper case:
        // a stored "Abc" matches "ABC" but not "Abc". The 1 is the number of bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from CardTranslation where  UPPER(ptName) = ?", 1);
        // A null name binds SQL NULL, and = NULL is never true, so the query then returns an empty
        // list.
        if (ptName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, ptName);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            // Each lookup throws if the result lacks that column, so a table missing any of the
            // eight columns fails the whole query before any row is read.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int ptNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ptName");
            int enNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "enName");
            int collectionNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "collectionName");
            int collectionSiglaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "collectionSigla");
            int cardNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cardNumber");
            int totalCardsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalCardsCollection");
            int rarityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rarity");
            // Sized to the row count so the list does not grow while it fills.
            ArrayList<CardTranslation> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Constructor arguments follow the column order id, ptName, enName,
                // collectionName, collectionSigla, cardNumber, totalCardsCollection, rarity, and
                // getString returns null for NULL cells.
                arrayList.add(new CardTranslation(cursor.getLong(idColumn), cursor.getString(ptNameColumn), cursor.getString(enNameColumn), cursor.getString(collectionNameColumn), cursor.getString(collectionSiglaColumn), cursor.getString(cardNumberColumn), cursor.getString(totalCardsColumn), cursor.getString(rarityColumn)));
            }
            return arrayList;
        } finally {
            // Runs even when mapping throws: the cursor is closed and the query goes back to
            // Room's pool, after which it must not be used.
            cursor.close();
            query.release();
        }
    }
}
