/*
 * Room migration from schema 4 to 5 that adds a favorite flag column to Card, exposed as one
 * INSTANCE.
 */
package com.welbevia.hscutari.qrcodereader.core.data.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Migration4To5 extends Migration {
    public static final Migration4To5 INSTANCE;

    private Migration4To5() {
        super(4, 5);
    }

    static {
        Migration4To5 migration = new Migration4To5();
        INSTANCE = migration;
    }

    @Override
    public void migrate(@NotNull SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        // NOT NULL with DEFAULT(0), so every existing card starts with favorite 0.
        database.execSQL("ALTER TABLE Card ADD favorite INTEGER NOT NULL DEFAULT(0)");
    }
}
