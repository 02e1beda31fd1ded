/*
 * Room migration from schema 3 to 4 with no SQL: after the null check migrate returns, so the step
 * only advances the recorded version from 3 to 4 without touching any table.
 */
package com.welbevia.hscutari.qrcodereader.core.data.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Migration3To4 extends Migration {
    public static final Migration3To4 INSTANCE;

    private Migration3To4() {
        super(3, 4);
    }

    static {
        Migration3To4 migration = new Migration3To4();
        INSTANCE = migration;
    }

    @Override
    public void migrate(@NotNull SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
    }
}
