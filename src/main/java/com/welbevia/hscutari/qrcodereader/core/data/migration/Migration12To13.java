/*
 * Room migration from schema 12 to 13: creates the TCGToken table and adds new columns to SetModel
 * and Card, each NOT NULL one with DEFAULT(0) so existing rows get 0.
 */
package com.welbevia.hscutari.qrcodereader.core.data.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Migration12To13 extends Migration {
    public static final Migration12To13 INSTANCE;

    private Migration12To13() {
        super(12, 13);
    }

    static {
        Migration12To13 migration = new Migration12To13();
        INSTANCE = migration;
    }

    @Override
    public void migrate(@NotNull SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        // Only id may be left out on insert, as AUTOINCREMENT then assigns it; the four text
        // columns are NOT NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS `TCGToken` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "`access_token` TEXT NOT NULL, " +
                "`token_type` TEXT NOT NULL, " +
                "`expires_in` TEXT NOT NULL, " +
                "`expires_date` TEXT NOT NULL)");

        database.execSQL("ALTER TABLE `SetModel` ADD tcgCollectionId INTEGER DEFAULT(0) NOT NULL");

        database.execSQL("ALTER TABLE `Card` ADD productId INTEGER DEFAULT(0) NOT NULL");
        // subtype and hp have no default, so existing cards hold NULL in them.
        database.execSQL("ALTER TABLE `Card` ADD subtype TEXT");
        database.execSQL("ALTER TABLE `Card` ADD hp TEXT");
        // These three columns are nullable, as in version 13's schema, with DEFAULT(''), so
        // existing cards receive an empty string.
        database.execSQL("ALTER TABLE `Card` ADD attacks TEXT DEFAULT('')");
        database.execSQL("ALTER TABLE `Card` ADD retreatCost TEXT DEFAULT('')");
        database.execSQL("ALTER TABLE `Card` ADD resistances TEXT DEFAULT('')");

        // Back on SetModel after the Card changes; the order of these statements does not matter,
        // since each adds one independent column.
        database.execSQL("ALTER TABLE SetModel ADD isProcessed INTEGER DEFAULT(0) NOT NULL");
    }
}
