/*
 * Room migration from schema 8 to 9 that creates the CardName table, pairing cardPt and cardEn
 * text, with a unique index on each column.
 */
package com.welbevia.hscutari.qrcodereader.core.data.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Migration8To9 extends Migration {
    public static final Migration8To9 INSTANCE;

    private Migration8To9() {
        super(8, 9);
    }

    static {
        Migration8To9 migration = new Migration8To9();
        INSTANCE = migration;
    }

    @Override
    public void migrate(@NotNull SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
       String sql = "CREATE TABLE IF NOT EXISTS `CardName` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                "NOT NULL, `cardPt` TEXT NOT NULL, " +
                "`cardEn` TEXT NOT NULL)";
        database.execSQL(sql);
        // With both unique indexes, a given cardPt or cardEn value can appear in only one row; an
        // insert repeating either one violates a constraint.
        database.execSQL("CREATE UNIQUE INDEX `index_CardName_cardPt` ON `CardName` (`cardPt`)");
        database.execSQL("CREATE UNIQUE INDEX `index_CardName_cardEn` ON `CardName` (`cardEn`)");
    }
}
