/*
 * Room migration from schema 7 to 8 that creates the SetModel table and adds two text columns to
 * Card.
 */
package com.welbevia.hscutari.qrcodereader.core.data.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Migration7To8 extends Migration {
    public static final Migration7To8 INSTANCE;

    private Migration7To8() {
        super(7, 8);
    }

    static {
        Migration7To8 migration = new Migration7To8();
        INSTANCE = migration;
    }

    @Override
    public void migrate(@NotNull SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
       // Only id is NOT NULL; every other SetModel column accepts NULL. Later migrations add
       // further columns to this table.
       String sql = "CREATE TABLE IF NOT EXISTS `SetModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                "NOT NULL, `code` TEXT, " +
                "`ptcgoCode` TEXT, `name` TEXT, `series` TEXT, `totalCards` INTEGER, `standardLegal` INTEGER, " +
                "`expandedLegal` INTEGER, `releaseDate` TEXT, `symbolUrl` TEXT, `logoUrl` TEXT, `updatedAt` TEXT)";
        database.execSQL(sql);
        // SQLite adds a NOT NULL column only with a default, so existing cards get an empty
        // setCode and supertype.
        database.execSQL("ALTER TABLE Card ADD setCode TEXT NOT NULL DEFAULT('')");
        database.execSQL("ALTER TABLE Card ADD supertype TEXT NOT NULL DEFAULT('')");
    }
}
