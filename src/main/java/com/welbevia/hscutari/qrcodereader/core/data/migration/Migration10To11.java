/*
 * Room migration from schema 10 to 11: adds three integer columns to SetModel.
 */
package com.welbevia.hscutari.qrcodereader.core.data.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Migration10To11 extends Migration {
    public static final Migration10To11 INSTANCE;

    private Migration10To11() {
        super(10, 11);
    }

    static {
        Migration10To11 migration = new Migration10To11();
        INSTANCE = migration;
    }

    @Override
    public void migrate(@NotNull SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        // DEFAULT(0) is required because SQLite adds a NOT NULL column only with a default;
        // existing sets get 0.
        database.execSQL("ALTER TABLE SetModel ADD isOffline INTEGER DEFAULT(0) NOT NULL");

        // No default, so existing sets get NULL here and in itemDownload.
        database.execSQL("ALTER TABLE SetModel ADD downloadState INTEGER");
        database.execSQL("ALTER TABLE SetModel ADD itemDownload INTEGER");
    }
}
