/*
 * Room migration from schema 5 to 6 that adds one text column, types, to Card.
 */
package com.welbevia.hscutari.qrcodereader.core.data.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Migration5To6 extends Migration {
    public static final Migration5To6 INSTANCE;

    private Migration5To6() {
        super(5, 6);
    }

    static {
        Migration5To6 migration = new Migration5To6();
        INSTANCE = migration;
    }

    @Override
    public void migrate(@NotNull SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        // Nullable, with DEFAULT('') so existing cards get an empty string rather than NULL.
        database.execSQL("ALTER TABLE Card ADD types TEXT DEFAULT('')");
    }
}
