/*
 * Room migration from schema 6 to 7 that adds three nullable text columns to Card, each defaulting
 * to an empty string, and then indexes Card by id.
 */
package com.welbevia.hscutari.qrcodereader.core.data.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Migration6To7 extends Migration {
    public static final Migration6To7 INSTANCE;

    private Migration6To7() {
        super(6, 7);
    }

    static {
        Migration6To7 migration = new Migration6To7();
        INSTANCE = migration;
    }

    @Override
    public void migrate(@NotNull SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        database.execSQL("ALTER TABLE Card ADD weaknesses TEXT DEFAULT('')");
        database.execSQL("ALTER TABLE Card ADD imageUrlHiRes TEXT DEFAULT('')");
        database.execSQL("ALTER TABLE Card ADD rarity TEXT DEFAULT('')");
        // No IF NOT EXISTS, so this fails if index_Card_id already exists; the index is not
        // unique.
        database.execSQL("CREATE INDEX index_Card_id ON Card (id)");
    }
}
