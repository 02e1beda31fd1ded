/*
 * Room migration from schema 2 to 3 that creates the TextRecognized, CardHighlights and
 * CardTranslation tables, each followed by a unique index, then adds columns and a unique index to
 * Card. One sql variable is reassigned for each table and index statement, and each table is
 * created before its index because an index needs its table to exist.
 */
package com.welbevia.hscutari.qrcodereader.core.data.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Migration2To3 extends Migration {
    public static final Migration2To3 INSTANCE;

    private Migration2To3() {
        super( 2,  3);
    }

    static {
        Migration2To3 migration = new Migration2To3();
        INSTANCE = migration;
    }

    @Override
    public void migrate( @NotNull SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
         // Every column but id is NOT NULL; the table is new and empty, so no defaults are needed.
         String sql = "CREATE TABLE IF NOT EXISTS `TextRecognized` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                "NOT NULL, `text` TEXT NOT NULL, `top` INTEGER NOT NULL, " +
                "`left` INTEGER NOT NULL, `bottom` INTEGER NOT NULL, `right` INTEGER NOT NULL, `time` TEXT NOT NULL, " +
                "`point` TEXT NOT NULL)";
        database.execSQL(sql);

       // Unique on time, so two rows with the same time cannot be stored; without IF NOT EXISTS,
       // an existing index of this name makes the statement fail.
       sql = "CREATE UNIQUE INDEX `index_TextRecognized_time` ON `TextRecognized` (`time`)";
        database.execSQL(sql);

         sql = "CREATE TABLE IF NOT EXISTS `CardHighlights` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT " +
                "NULL, " +
                "`cardName` TEXT NOT NULL, `date` TEXT NOT NULL, `valueChanged` TEXT NOT NULL, `maxValue` TEXT NOT NULL, " +
                "`minValue` TEXT NOT NULL, `goLink` TEXT NOT NULL, `type` INTEGER NOT NULL, `sign` INTEGER NOT NULL, `group` INTEGER NOT NULL)";
        database.execSQL(sql);

         // The index covers cardName, type and group together, so the same cardName may repeat
         // when type or group differs.
         sql = "CREATE UNIQUE INDEX `index_CardHighlights_cardName_group` ON `CardHighlights` (`cardName`, `type`, `group`)";
        database.execSQL(sql);

        // The card's price columns, nullable with DEFAULT('').
        database.execSQL("ALTER TABLE Card ADD higherPrice Text DEFAULT('')");
        database.execSQL("ALTER TABLE Card ADD mediumPrice Text DEFAULT('')");
        database.execSQL("ALTER TABLE Card ADD lowerPrice Text DEFAULT('')");
        database.execSQL("ALTER TABLE Card ADD lastPriceUpdate Text DEFAULT('')");

        // NOT NULL with DEFAULT(0), so existing cards are set to 0.
        database.execSQL("ALTER TABLE Card ADD updated INTEGER NOT NULL DEFAULT(0)");

        // Built over existing Card rows, so creating it fails if any rows already share the same
        // name, set and id.
        database.execSQL("CREATE UNIQUE INDEX `index_Card_name_set_id` ON `Card` (`name`, `set`, `id`)");

         sql = "CREATE TABLE IF NOT EXISTS `CardTranslation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT " +
                "NULL, " +
                "`ptName` TEXT NOT NULL, `enName` TEXT NOT NULL, " +
                "`collectionName` TEXT NOT NULL, `collectionSigla` " +
                "TEXT NOT NULL, `cardNumber` " +
                "TEXT NOT NULL, `totalCardsCollection` " +
                "TEXT NOT NULL, `rarity` " +
                "TEXT NOT NULL)";
        database.execSQL(sql);

         // Unique on ptName alone, so each ptName can be held by only one CardTranslation row.
         sql = "CREATE UNIQUE INDEX `index_CardTranslation_ptName` ON `CardTranslation` (`ptName`)";
        database.execSQL(sql);
    }
}
