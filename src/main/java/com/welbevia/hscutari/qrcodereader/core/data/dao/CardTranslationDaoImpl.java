package com.welbevia.hscutari.qrcodereader.core.data.dao;

import android.database.Cursor;

import androidx.room.c_2;
import androidx.room.j;
import androidx.room.m;
import androidx.room.q;
import androidx.room.t.b_2;

import b.p.a.f_2;

import com.welbevia.hscutari.qrcodereader.model.CardTranslation;

import java.util.ArrayList;
import java.util.List;

public final class CardTranslationDaoImpl implements CardTranslationDao {
    private final j __db;
    private final c_2<CardTranslation> __insertionAdapterOfCardTranslation_1;

    public CardTranslationDaoImpl(j database) {
        this.__db = database;
        // The INSERT OR IGNORE adapter is created but not kept
        new c_2<CardTranslation>(database) {
            @Override
            public String c() {
                return "INSERT OR IGNORE INTO `CardTranslation` (`id`,`ptName`,`enName`,`collectionName`,`collectionSigla`,`cardNumber`,`totalCardsCollection`,`rarity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void a(f_2 statement, CardTranslation cardTranslation) {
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
        // This is the adapter insertTranslations uses: a conflicting row is deleted and written
        // again with the new values instead of being skipped.
        this.__insertionAdapterOfCardTranslation_1 = new c_2<CardTranslation>(database) {
            @Override
            public String c() {
                // nullif sends an id of 0 as NULL; any other id that matches an existing row
                // replaces that row in full.
                return "INSERT OR REPLACE INTO `CardTranslation` (`id`,`ptName`,`enName`,`collectionName`,`collectionSigla`,`cardNumber`,`totalCardsCollection`,`rarity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void a(f_2 statement, CardTranslation cardTranslation) {
                // Parameter order must match the column list in the SQL; each nullable string is
                // bound as NULL when absent.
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
        new q(database) {
            @Override
            public String c() {
                return "DELETE FROM CardTranslation";
            }
        };
    }

    @Override
    public List<Long> insertTranslations(List<CardTranslation> list) {
        this.__db.b();
        this.__db.c();
        try {
            // Unlike the name DAO, a duplicate here overwrites the old row.
            List<Long> ids = this.__insertionAdapterOfCardTranslation_1.a(list);
            this.__db.m();
            return ids;
        } finally {
            // Runs whether the insert succeeds or throws.
            this.__db.e();
        }
    }

    @Override
    public List<CardTranslation> findByPtName(String ptName) {
        // Only the stored column is upper-cased, so the argument must already be upper case to
        // match: "ABC" finds a stored "Abc", but "Abc" finds nothing.
        m query = m.b("Select * from CardTranslation where  UPPER(ptName) = ?", 1);
        // A null argument binds NULL, and "= NULL" matches no row in SQL, so the result is an
        // empty list.
        if (ptName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, ptName);
        }
        this.__db.b();
        Cursor cursor = androidx.room.t.c_2.a(this.__db, query, false, null);
        try {
            // Columns are looked up by name, so the column order returned by SELECT * does not
            // matter.
            int idColumn = b_2.a(cursor, "id");
            int ptNameColumn = b_2.a(cursor, "ptName");
            int enNameColumn = b_2.a(cursor, "enName");
            int collectionNameColumn = b_2.a(cursor, "collectionName");
            int collectionSiglaColumn = b_2.a(cursor, "collectionSigla");
            int cardNumberColumn = b_2.a(cursor, "cardNumber");
            int totalCardsColumn = b_2.a(cursor, "totalCardsCollection");
            int rarityColumn = b_2.a(cursor, "rarity");
            // Sized from the row count up front; no matching rows gives an empty list, never null.
            ArrayList<CardTranslation> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new CardTranslation(cursor.getLong(idColumn), cursor.getString(ptNameColumn), cursor.getString(enNameColumn), cursor.getString(collectionNameColumn), cursor.getString(collectionSiglaColumn), cursor.getString(cardNumberColumn), cursor.getString(totalCardsColumn), cursor.getString(rarityColumn)));
            }
            return arrayList;
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
            query.b();
        }
    }
}
