/*
 * Room migration from schema 11 to 12: creates the Market table and a non-unique index on its
 * nullable country column.
 */
package com.welbevia.hscutari.qrcodereader.core.data.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Migration11To12 extends Migration {
    public static final Migration11To12 INSTANCE;

    private Migration11To12() {
        super(11, 12);
    }

    static {
        Migration11To12 migration = new Migration11To12();
        INSTANCE = migration;
    }

    @Override
    public void migrate(@NotNull SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        // IF NOT EXISTS makes this a no-op when Market already exists; the new table starts empty,
        // so its NOT NULL columns need no defaults.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Market` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`setId` INTEGER NOT NULL, " +
                "`storeName` TEXT NOT NULL, " +
                "`cardName` TEXT NOT NULL, " +
                "`cardNumber` TEXT NOT NULL, " +
                "`link` TEXT NOT NULL, " +
                "`maxPrice` TEXT NOT NULL, " +
                "`mediumPrice` TEXT NOT NULL, " +
                "`minPrice` TEXT NOT NULL, " +
                "`country` INTEGER)");

        // Also guarded by IF NOT EXISTS, so an existing index of this name does not make it fail.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_Market_country` ON `Market` (`country`)");
    }
}
