/*
 * Defines the Room database and hands out one shared instance of it. Abstract getters expose the
 * ten DAOs, which Room implements. DatabaseProvider.getDatabase builds the instance on the first
 * call using double-checked locking over a volatile field, and returns the same object afterwards.
 * setInstance and getInstance read and write that field directly, without building anything.
 */
package com.welbevia.hscutari.qrcodereader.core.data;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.welbevia.hscutari.qrcodereader.core.data.dao.CardDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.CardHighlightsDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.CardNameDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.CardTranslationDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.ControlDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.FilesDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.MarketDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.SetModelDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.TCGTokenDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.TextRecognizedDao;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration10To11;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration11To12;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration12To13;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration1To2;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration2To3;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration3To4;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration4To5;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration5To6;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration6To7;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration7To8;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration8To9;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration9To10;

import kotlin.jvm.internal.Intrinsics;

public abstract class QrDatabase extends RoomDatabase {
    /**
     * Callers reach the shared database as QrDatabase.Companion.getDatabase(context).
     */
    public static final DatabaseProvider Companion = new DatabaseProvider(null);
    /**
     * volatile makes an instance written under the lock visible to threads that read it outside
     * the lock in the first null check.
     */
    private static volatile QrDatabase instance;

    public abstract CardDao getCardDao();

    public abstract CardTranslationDao getCardTranslationDao();

    public abstract CardNameDao getCardNameDao();

    public abstract CardHighlightsDao getCardHighlightsDao();

    public abstract TCGTokenDao getTcgTokenDao();

    public abstract SetModelDao getSetModelDao();

    public abstract FilesDao getFilesDao();

    public abstract MarketDao getMarketDao();

    public abstract ControlDao getControlDao();

    public abstract TextRecognizedDao getTextRecognizedDao();

    public static final class DatabaseProvider {
        private DatabaseProvider() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one.
         */
        public DatabaseProvider(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final QrDatabase getDatabase(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // The first check skips locking once the instance exists; the second, made under the
            // class lock, stops two threads that both saw null from building two databases.
            if (QrDatabase.instance == null) {
                synchronized (QrDatabase.class) {
                    if (QrDatabase.instance == null) {
                        // The application context keeps the database from holding on to an
                        // activity, and the fixed file name decides which on-disk database every
                        // caller opens.
                        RoomDatabase.Builder<QrDatabase> builder = androidx.room.Room.databaseBuilder(context.getApplicationContext(), QrDatabase.class, "pokescan_decklist");
                        // Room chooses migrations by their start and end versions, so a database
                        // installed at an older version is carried step by step to the current
                        // one.
                        builder.addMigrations(Migration1To2.INSTANCE, Migration2To3.INSTANCE, Migration3To4.INSTANCE, Migration4To5.INSTANCE, Migration5To6.INSTANCE, Migration6To7.INSTANCE, Migration7To8.INSTANCE, Migration8To9.INSTANCE, Migration9To10.INSTANCE, Migration10To11.INSTANCE, Migration11To12.INSTANCE, Migration12To13.INSTANCE);
                        // Lets DAO calls run on the main thread; without this Room throws when a
                        // query runs there.
                        builder.allowMainThreadQueries();
                        Intrinsics.checkExpressionValueIsNotNull(builder, "Room.databaseBuilder(\n  \u2026.allowMainThreadQueries()");
                        QrDatabase.instance = builder.build();
                    }
                }
            }
            // Reads the volatile field once so the value tested is the value returned; throwNpe
            // covers a null here, such as after setInstance(null) from another thread.
            QrDatabase qrDatabase = QrDatabase.instance;
            if (qrDatabase != null) {
                return qrDatabase;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Overrides the shared instance; after setInstance(null), the next getDatabase builds a fresh
     * one.
     */
    public static final void setInstance(QrDatabase qrDatabase) {
        instance = qrDatabase;
    }

    /**
     * May return null before the first getDatabase call.
     */
    public static final QrDatabase getInstance() {
        return instance;
    }
}
