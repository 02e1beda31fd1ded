/*
 * Checks that a database file built as the app's version 12 opens at version 13 through QrDatabase
 * with its rows intact. writeVersion12Database uses a plain SQLite open helper, not Room. Inside
 * onCreate it creates the version-1 tables and runs the eleven migrations from 1 to 12 in order.
 * It then inserts one row each into Card, SetModel, Files and Control and closes the helper. The
 * test opens QrDatabase on that file, checks the version is 13 and reads every row back through
 * the DAOs, including columns that exist only after the upgrade.
 */
package com.welbevia.hscutari.qrcodereader.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration10To11;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration11To12;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration1To2;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration2To3;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration3To4;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration4To5;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration5To6;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration6To7;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration7To8;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration8To9;
import com.welbevia.hscutari.qrcodereader.core.data.migration.Migration9To10;
import com.welbevia.hscutari.qrcodereader.model.Card;
import com.welbevia.hscutari.qrcodereader.model.SetModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MigrationTest {

    /**
     * The helper creates its file under this context. The test can see the rows only if QrDatabase
     * opens the same name.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // The instance is closed and cleared after each test, so the next getDatabase call opens
        // the file afresh.
        if (QrDatabase.getInstance() != null) {
            QrDatabase.getInstance().close();
            QrDatabase.setInstance(null);
        }
    }

    /** Writes a version-12 file the way the app got there: the version-1 tables, then migrations 1 to 12. */
    private void writeVersion12Database() {
        // The callback's version, 12, is written to the file once onCreate finishes, so QrDatabase
        // later finds a version-12 file and has to upgrade it.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name("pokescan_decklist").callback(new SupportSQLiteOpenHelper.Callback(12) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // Version 1: the tables of version 13 that no migration creates, without the columns the migrations add.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `Files` (`ID` INTEGER, `FILE_DATA` TEXT, `SENT` INTEGER NOT NULL, `DATE` TEXT NOT NULL, PRIMARY KEY(`ID`))");
                        // Unique on FILE_DATA: no two Files rows can hold the same code text.
                        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Files_FILE_DATA` ON `Files` (`FILE_DATA`)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `Card` (`idDb` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `name` TEXT, `nationalPokedexNumber` TEXT, `imageUrl` TEXT, `number` TEXT, `set` TEXT, `selected` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `page` INTEGER NOT NULL)");
                        // Card rows are unique by imageUrl in this schema, so every inserted card
                        // needs a distinct image URL.
                        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Card_imageUrl` ON `Card` (`imageUrl`)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `Control` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `Content` TEXT, `Type` INTEGER NOT NULL)");
                        // Control is unique by Type, which matches the DAO reading a single row
                        // for each type.
                        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Control_Type` ON `Control` (`Type`)");
                        // The migrations run in ascending order on the same connection. Each step
                        // is applied to the schema the previous step produced, so the order of the
                        // array matters.
                        for (Migration migration : new Migration[]{Migration1To2.INSTANCE, Migration2To3.INSTANCE, Migration3To4.INSTANCE, Migration4To5.INSTANCE,
                                Migration5To6.INSTANCE, Migration6To7.INSTANCE, Migration7To8.INSTANCE, Migration8To9.INSTANCE, Migration9To10.INSTANCE,
                                Migration10To11.INSTANCE, Migration11To12.INSTANCE}) {
                            migration.migrate(db);
                        }
                    }

                    // Left empty because the helper is only opened here to create a new file.
                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                }).build());
        // Opening for writing is what runs onCreate, so the tables and migrations exist before the
        // inserts below.
        SupportSQLiteDatabase db = helper.getWritableDatabase();
        // favorite, setCode and supertype are not in the version-1 Card table. The insert only
        // succeeds if the migration chain added them.
        db.execSQL("INSERT INTO Card (id, name, imageUrl, number, `set`, selected, quantity, page, favorite, setCode, supertype) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{"base1-4", "Charizard", "https://images.example/base1/4.png", "4", "Base", 1, 3, 1, 1, "base1", "Pokemon"});
        // The download state goes in as the raw integer 2, and the test expects the same integer
        // after the upgrade.
        db.execSQL("INSERT INTO SetModel (code, name, totalCards, downloadState, itemDownload, isOffline) VALUES (?,?,?,?,?,?)",
                new Object[]{"base1", "Base", 102, 2, 102, 1});
        db.execSQL("INSERT INTO Files (FILE_DATA, SENT, DATE) VALUES (?,?,?)", new Object[]{"https://example.org/qr/7", 0, "2023-12-24 18:00"});
        db.execSQL("INSERT INTO Control (Content, Type) VALUES (?,?)", new Object[]{"5", 9});
        // Closing releases the file so that QrDatabase can open it in the test.
        helper.close();
    }

    @Test
    public void version12DatabaseOpensAt13WithItsRows() {
        writeVersion12Database();

        // Opening through QrDatabase brings the file from 12 to 13, and the version read
        // afterwards is the file's own.
        QrDatabase database = QrDatabase.Companion.getDatabase(context);
        assertEquals(13, database.getOpenHelper().getWritableDatabase().getVersion());

        Card card = database.getCardDao().findById("base1-4");
        assertEquals("Charizard", card.getName());
        assertEquals(3, card.getQuantity());
        // The inserted row gave no productId, so 0 shows the column exists after the upgrade and
        // holds 0 for old rows. tcgCollectionId is checked the same way below.
        assertEquals(0, card.getProductId());
        SetModel set = database.getSetModelDao().getByCode("base1");
        assertEquals(Integer.valueOf(2), set.getDownloadState());
        assertEquals(0, set.getTcgCollectionId());
        assertEquals("2023-12-24 18:00", database.getFilesDao().getByFileData("https://example.org/qr/7").getDATE());
        assertEquals("5", database.getControlDao().get(9).getContent());
        // The token table is readable and empty after the upgrade, since no token was written at
        // version 12.
        assertNull(database.getTcgTokenDao().get());
    }
}
