/*
 * Room migration from schema 1 to 2 that changes nothing: migrate only checks that database is not
 * null, so applying it just lets Room move the version from 1 to 2.
 */
package com.welbevia.hscutari.qrcodereader.core.data.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Migration1To2 extends Migration {
    public static final Migration1To2 INSTANCE;

    private Migration1To2() {
        super(1, 2);
    }

    static {
        Migration1To2 migration = new Migration1To2();
        INSTANCE = migration;
    }

    @Override
    public void migrate(@NotNull SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
    }
}
