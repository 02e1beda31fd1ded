/*
 * Room migration from schema 9 to 10 that adds the evolvesFrom text column to Card.
 */
package com.welbevia.hscutari.qrcodereader.core.data.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Migration9To10 extends Migration {
    public static final Migration9To10 INSTANCE;

    private Migration9To10() {
        super(9, 10);
    }

    static {
        Migration9To10 migration = new Migration9To10();
        INSTANCE = migration;
    }

    @Override
    public void migrate(@NotNull SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        // No default, so every existing card has NULL evolvesFrom until a value is written.
        database.execSQL("ALTER TABLE Card ADD evolvesFrom TEXT");
    }
}
