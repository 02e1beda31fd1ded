/*
 * Opens a database through QrDatabase and checks three things. The SQLite version is 13, a second
 * getDatabase call on the same application returns the same object, and all ten named tables exist
 * in sqlite_master. The @After hook closes and clears the shared instance, so the reuse check
 * cannot pick up one left by another test.
 */
package com.welbevia.hscutari.qrcodereader.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QrDatabaseTest {

    @After
    public void closeDatabase() {
        if (QrDatabase.getInstance() != null) {
            QrDatabase.getInstance().close();
            QrDatabase.setInstance(null);
        }
    }

    @Test
    public void opensAtVersion13WithEveryTable() {
        QrDatabase database = QrDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication());
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();

        assertEquals(13, db.getVersion());
        assertSame(database, QrDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()));
        // Counting the matching names means that any missing table lowers the result below 10.
        Cursor cursor = db.query("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name IN "
                + "('Files','Card','Control','TextRecognized','CardHighlights','CardTranslation','SetModel','CardName','Market','TCGToken')");
        cursor.moveToFirst();
        assertEquals(10, cursor.getInt(0));
        cursor.close();
    }
}
