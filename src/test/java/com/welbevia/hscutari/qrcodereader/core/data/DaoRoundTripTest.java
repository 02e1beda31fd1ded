/*
 * Round-trips rows through Room under Robolectric. Each test writes a model through a DAO or a
 * repository, reads it back by its key and checks the fields, including the list and map fields on
 * Card that have to survive storage. Every test reaches the database either through QrDatabase's
 * shared instance or through a repository built on the application context. The @After hook closes
 * that instance and clears it, and the tests need no order among themselves.
 */
package com.welbevia.hscutari.qrcodereader.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welbevia.hscutari.qrcodereader.core.data.repository.FilesRepository;
import com.welbevia.hscutari.qrcodereader.core.data.repository.SetRepository;
import com.welbevia.hscutari.qrcodereader.core.data.repository.TcgTokenRepository;
import com.welbevia.hscutari.qrcodereader.model.Attack;
import com.welbevia.hscutari.qrcodereader.model.Card;
import com.welbevia.hscutari.qrcodereader.model.Control;
import com.welbevia.hscutari.qrcodereader.model.Files;
import com.welbevia.hscutari.qrcodereader.model.SetModel;
import com.welbevia.hscutari.qrcodereader.model.TCGToken;
import com.welbevia.hscutari.qrcodereader.model2.SyncStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DaoRoundTripTest {

    /**
     * The Robolectric application, used by every repository and DAO call in a test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // Clearing the static after closing it leaves the next test to open its own instance
        // rather than receive this closed one.
        if (QrDatabase.getInstance() != null) {
            QrDatabase.getInstance().close();
            QrDatabase.setInstance(null);
        }
    }

    @Test
    public void cardKeepsItsAttacksAndWeaknesses() {
        // LinkedHashMap keeps the type and value keys in insertion order. The assertion below
        // reads only the type key back.
        Map<String, String> weakness = new LinkedHashMap<>();
        weakness.put("type", "Fire");
        weakness.put("value", "x2");
        // The card's field takes an ArrayList of Object, so the map goes in as the single element
        // of a mutable list.
        ArrayList<Object> weaknesses = new ArrayList<>(Collections.singletonList(weakness));
        List<Attack> attacks = Collections.singletonList(new Attack(2, Arrays.asList("Grass", "Colorless"), "60", "Poison Powder", "The Defending Pokemon is now Poisoned."));
        // Positional constructor: the id is xy1-1, the name Venusaur-EX and the set code xy1.
        // Types is a one-element list holding Grass, and attacks holds the Poison Powder attack
        // built above.
        Card card = new Card(0L, "xy1-1", "Venusaur-EX", "3", "https://images.example/xy1/1.png", "https://images.example/xy1/1_hires.png",
                "1", "Rare Holo EX", "XY", false, 0, 1, "", "", "", "", false, false, new ArrayList<Object>(Collections.singletonList("Grass")), weaknesses,
                "xy1", "Pokemon", null, 0, "EX", "180", attacks, new ArrayList<Object>(), new ArrayList<Object>());

        QrDatabase database = QrDatabase.Companion.getDatabase(context);
        // findById looks the card up by its text id, not by idDb, so the check does not depend on
        // the row key the insert produced.
        database.getCardDao().insertCards(Collections.singletonList(card));
        Card stored = database.getCardDao().findById("xy1-1");

        assertEquals("Venusaur-EX", stored.getName());
        // The cost list has to come back equal in order, Grass then Colorless, after being stored
        // and read.
        assertEquals("Poison Powder", stored.getAttacks().get(0).getName());
        assertEquals(Arrays.asList("Grass", "Colorless"), stored.getAttacks().get(0).getCost());
        // Stored maps come back as plain Object elements of the list, hence the cast before the
        // type key is read.
        assertEquals("Fire", ((Map<?, ?>) stored.getWeaknesses().get(0)).get("type"));
        assertEquals("Grass", stored.getTypes().get(0));
    }

    @Test
    public void setKeepsItsDownloadState() {
        // This test goes through SetRepository rather than a DAO, covering its insert, lookup by
        // code, update and query by state.
        SetRepository sets = new SetRepository(context);
        // The set is inserted with download state NONE, 0 downloaded items and offline false, so
        // each field the test changes starts at a different value.
        sets.insertSet(new SetModel(0L, "xy1", "XY", "XY", "XY", 146, true, true, "2014/02/05", "https://images.example/xy1/symbol.png",
                "https://images.example/xy1/logo.png", "2019/01/28", SyncStatus.NONE.getValue(), 0, false, false, 0));

        SetModel stored = sets.getSetByCode("xy1");
        // The download state is stored as the integer from SyncStatus.getValue(), while
        // getSetsByState takes the enum itself.
        stored.setDownloadState(SyncStatus.DONE.getValue());
        stored.setItemDownload(146);
        stored.setOffline(true);
        sets.updateSet(stored);

        // Only the updated row can match DONE, so exactly one set is expected. A count of 0 would
        // mean updateSet did not write the row back.
        List<SetModel> done = sets.getSetsByState(SyncStatus.DONE);
        assertEquals(1, done.size());
        assertEquals("XY", done.get(0).getName());
        assertEquals(Integer.valueOf(146), done.get(0).getItemDownload());
        assertTrue(done.get(0).isOffline());
    }

    @Test
    public void scannedFileIsStoredAndDeleted() {
        FilesRepository files = new FilesRepository(context);
        // A null ID leaves the key to the database. The code text is the value the lookups below
        // use.
        files.insertFile(new Files(null, "https://example.org/qr/42", false, "2024-05-01 10:00"));

        Files stored = files.getFileByCode("https://example.org/qr/42");
        assertEquals("2024-05-01 10:00", stored.getDATE());
        assertFalse(stored.getSENT());
        // blockingFirst waits for the first list getFilesObservable emits, which should hold just
        // the one file inserted above.
        assertEquals(1, files.getFilesObservable().blockingFirst().size());

        // Deletion goes by the ID read back from the stored row, so the lookup by code has to
        // return null afterwards.
        files.deleteFile(stored.getID());
        assertNull(files.getFileByCode("https://example.org/qr/42"));
    }

    @Test
    public void controlRowIsFoundByItsType() {
        QrDatabase database = QrDatabase.Companion.getDatabase(context);
        // Control rows are fetched by their Type, 9 here, not by Id, which is left null.
        database.getControlDao().insertControl(new Control(null, "3", 9));

        Control stored = database.getControlDao().get(9);
        assertEquals("3", stored.getContent());
        // A type that was never stored gives null rather than throwing.
        assertNull(database.getControlDao().get(7));
    }

    @Test
    public void tokenIsSavedReadAndDeleted() {
        TcgTokenRepository tokens = new TcgTokenRepository(context);
        // TCGToken is filled through setters, and all four fields are strings, the expiry in
        // seconds included.
        TCGToken token = new TCGToken();
        token.setAccess_token("abc123");
        token.setToken_type("bearer");
        token.setExpires_in("1209599");
        token.setExpires_date("Sat, 18 May 2024 10:00:00 GMT");
        tokens.saveToken(token);

        assertEquals("abc123", tokens.getToken().getAccess_token());
        assertEquals("Sat, 18 May 2024 10:00:00 GMT", tokens.getToken().getExpires_date());
        // deleteToken takes no argument. The null read afterwards shows that no token is left.
        tokens.deleteToken();
        assertNull(tokens.getToken());
    }
}
