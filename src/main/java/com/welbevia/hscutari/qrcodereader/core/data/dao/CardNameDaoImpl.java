package com.welbevia.hscutari.qrcodereader.core.data.dao;

import androidx.room.c_2;
import androidx.room.j;
import androidx.room.q;

import b.p.a.f_2;

import com.welbevia.hscutari.qrcodereader.model.CardName;

import java.util.List;

public final class CardNameDaoImpl implements CardNameDao {
    private final j __db;
    private final c_2<CardName> __insertionAdapterOfCardName;

    public CardNameDaoImpl(j database) {
        this.__db = database;
        this.__insertionAdapterOfCardName = new c_2<CardName>(database) {
            @Override
            public String c() {
                // nullif sends an id of 0 as NULL; a name row that breaks a constraint is skipped,
                // so an existing row is never overwritten.
                return "INSERT OR IGNORE INTO `CardName` (`id`,`cardPt`,`cardEn`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void a(f_2 statement, CardName cardName) {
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
        new q(database) {
            @Override
            public String c() {
                return "DELETE FROM CardName";
            }
        };
    }

    @Override
    public List<Long> insertNames(List<CardName> list) {
        this.__db.b();
        this.__db.c();
        try {
            List<Long> ids = this.__insertionAdapterOfCardName.a(list);
            this.__db.m();
            return ids;
        } finally {
            // Runs whether the insert succeeds or throws; the call after the insert inside try is
            // skipped on failure.
            this.__db.e();
        }
    }
}
