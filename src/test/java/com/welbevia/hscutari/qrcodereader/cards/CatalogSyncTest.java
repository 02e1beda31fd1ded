/*
 * Robolectric tests for the catalogue sync against the stub card API. They cover storing the set
 * list, downloading each set's cards page by page, the sync started by launching MainActivity, the
 * name search, and answers when there is no active network. Expected values come from
 * StubServer.data(), and outgoing calls are checked against StubServer.requests(), a log of
 * "METHOD path" strings. The unqualified CardRepository and SetRepository are this package's
 * classes and start fetches. The core.data repositories, named in full, read back what was stored.
 */
package com.welbevia.hscutari.qrcodereader.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welbevia.hscutari.qrcodereader.MainActivity;
import com.welbevia.hscutari.qrcodereader.api.repository.ApiRepository;
import com.welbevia.hscutari.qrcodereader.core.data.repository.ControlRepository;
import com.welbevia.hscutari.qrcodereader.model.Card;
import com.welbevia.hscutari.qrcodereader.model.SetModel;
import com.welbevia.hscutari.qrcodereader.model.response.CardResponse;
import com.welbevia.hscutari.qrcodereader.model.response.SetResponse;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.StubServer;

/** Issue 4: the catalogue sync against the stub card API. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CatalogSyncTest extends StubServerTestBase {

    /**
     * Reads stored sets and their flags from the local database.
     */
    private final com.welbevia.hscutari.qrcodereader.core.data.repository.SetRepository sets =
            new com.welbevia.hscutari.qrcodereader.core.data.repository.SetRepository(context);
    /**
     * Reads stored cards by id or by set.
     */
    private final com.welbevia.hscutari.qrcodereader.core.data.repository.CardRepository cards =
            new com.welbevia.hscutari.qrcodereader.core.data.repository.CardRepository(context);

    /**
     * A TreeSet sorts the codes and drops duplicates, so the comparison with the stored codes
     * ignores order.
     */
    private static Set<String> stubSetCodes() throws Exception {
        Set<String> codes = new TreeSet<>();
        for (JsonElement set : StubServer.data().getAsJsonArray("sets")) {
            codes.add(((JsonObject) set).get("code").getAsString());
        }
        return codes;
    }

    @Test
    public void syncStoresTheStubSetsThenTheCardsOfUnprocessedSetsPageByPage() throws Exception {
        Set<String> codes = stubSetCodes();
        int stubCards = StubServer.data().getAsJsonArray("cards").size();

        // Blocks until the stored sets and cards match the stub's counts.
        syncCatalogue(codes.size(), stubCards);

        // The stored codes must equal the stub's codes exactly, with none missing and none extra.
        assertEquals(codes, sets.getSets().stream().map(SetModel::getCode).collect(Collectors.toCollection(TreeSet::new)));
        assertNotNull("the sync day is kept in control 9", new ControlRepository(context).getControl(9));
        for (String code : codes) {
            // For every set code the log must hold pages 1 to 4, each at pageSize 100.
            for (int page = 1; page <= 4; page++) {
                String request = "GET /v1/cards?setCode=" + code + "&page=" + page + "&pageSize=100";
                assertTrue(request, StubServer.requests().contains(request));
            }
        }
        Card card = cards.getCardById("tv1-3");
        assertEquals("Torrentusk", card.getName());
        // Nested fields survive the mapping: evolvesFrom and the first attack's damage.
        assertEquals("Ripplefin", card.getEvolvesFrom());
        assertEquals("80", card.getAttacks().get(0).getDamage());
    }

    @Test
    public void launchStartsTheSetSync() throws Exception {
        // setup runs create, start and resume. No sync call is made by the test itself.
        Robolectric.buildActivity(MainActivity.class).setup();

        int count = stubSetCodes().size();
        int stubCards = StubServer.data().getAsJsonArray("cards").size();
        until(count + " sets after launch", () -> sets.getSets().size() == count);
        // Writes the count to the test output.
        System.out.println("Sets synced at launch: " + sets.getSets().size());
        // control 9's row makes HomeFragment's observer download the cards of the unprocessed sets
        until("the cards of every set", () -> sets.getSets().stream().allMatch(SetModel::isProcessed)
                && storedCards(cards, sets) == stubCards);
    }

    @Test
    public void nameSearchStoresTheMatchingCards() {
        // The search goes through this package's CardRepository, with null as its second argument.
        List<Card> found = await(new CardRepository(context, null).fetchCardsByName("Cinderpup"));

        // The two Cinderpup cards sit in different sets, and each is also stored.
        assertEquals(2, found.size());
        assertNotNull(cards.getCardById("es1-1"));
        assertNotNull(cards.getCardById("cr1-5"));
        // The search also asks for page 2.
        assertTrue(StubServer.requests().contains("GET /v1/cards?name=Cinderpup&page=2&pageSize=100"));
    }

    @Test
    public void withoutNetworkTheFallbackAnswers() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the repositories see the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ApiRepository api = new ApiRepository(context);

        // Each call gives an empty answer rather than an error. An error item would make await
        // throw an AssertionError.
        assertTrue(await(api.fetch("sets", SetResponse.class)).getSets().isEmpty());
        assertTrue(await(api.fetchBySetCode("cards", "1", "es1", CardResponse.class)).getCards().isEmpty());
        assertTrue(await(new CardRepository(context, null).fetchCardsByName("Cinderpup")).isEmpty());
        await(new SetRepository(context).syncSets());

        assertTrue(sets.getSets().isEmpty());
        // An empty log shows that no offline call reached the stub.
        assertTrue(StubServer.requests().isEmpty());
    }
}
