/*
 * Robolectric tests for card and set prices from the stub price API. Group ids are fetched through
 * TcgViewModel and stored on the sets, and refreshSetPrices fills per-card prices only while
 * SHOW_PRICE is on. The token is fetched once, then reused or refetched once expired, and a token
 * fetched offline is not kept. A failed request returns the server's answer, and PriceFetcher asks
 * the price page once per card. Expected values come from each stub item's "_stub" object, and
 * network effects are counted by request prefix in StubServer's log.
 */
package com.welbevia.hscutari.qrcodereader.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welbevia.hscutari.qrcodereader.MainActivity;
import com.welbevia.hscutari.qrcodereader.api.repository.ApiRepository;
import com.welbevia.hscutari.qrcodereader.core.data.repository.TcgTokenRepository;
import com.welbevia.hscutari.qrcodereader.model.Card;
import com.welbevia.hscutari.qrcodereader.model.SetModel;
import com.welbevia.hscutari.qrcodereader.model.TCGToken;
import com.welbevia.hscutari.qrcodereader.model.response.CollectionResponse;
import com.welbevia.hscutari.qrcodereader.model2.AppUtils;
import com.welbevia.hscutari.qrcodereader.model2.PreferencesKt;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.StubServer;

/** Issue 12: set prices from the stub price API. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PriceApiTest extends StubServerTestBase {

    private final com.welbevia.hscutari.qrcodereader.core.data.repository.SetRepository sets =
            new com.welbevia.hscutari.qrcodereader.core.data.repository.SetRepository(context);
    private final com.welbevia.hscutari.qrcodereader.core.data.repository.CardRepository cards =
            new com.welbevia.hscutari.qrcodereader.core.data.repository.CardRepository(context);

    /**
     * Counts the logged requests that start with the prefix, for example "POST /token".
     */
    private static long count(String prefix) {
        return StubServer.requests().stream().filter(r -> r.startsWith(prefix)).count();
    }

    /**
     * Returns the stub card's "_stub" object, which holds its expected prices and product id. An
     * unknown id fails the test.
     */
    private static JsonObject stubCard(String id) throws Exception {
        for (JsonElement card : StubServer.data().getAsJsonArray("cards")) {
            if (((JsonObject) card).get("id").getAsString().equals(id)) {
                return ((JsonObject) card).getAsJsonObject("_stub");
            }
        }
        throw new AssertionError(id);
    }

    private MainActivity activityWithPrices(boolean showPrice) {
        // get() without setup runs no lifecycle step, so the launch sync is not started.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        PreferencesKt.setBooleanPreference(activity, "SHOW_PRICE", showPrice);
        return activity;
    }

    private void fetchCollections() {
        // The completion callback only returns Unit. Completion is detected by the wait that
        // follows.
        new com.welbevia.hscutari.qrcodereader.viewmodel.tcg.TcgViewModel(new TcgRepository(context)).fetchCollection(done -> kotlin.Unit.INSTANCE);
        // es1's group id becoming non-zero is taken as the sign that the collections were stored.
        until("the group ids", () -> sets.getSetByCode("es1").getTcgCollectionId() != 0);
    }

    @Test
    public void openingASetWithPricesOnGivesItsCardsTheStubPrices() throws Exception {
        syncCatalogue(3, 15);
        fetchCollections();
        SetModel set = sets.getSetByCode("es1");

        new CardRepository(context, activityWithPrices(true)).refreshSetPrices(set);

        // Waits until every es1 card has a positive productId and a non-empty lowerPrice.
        until("the prices of es1", () -> cards.getCardsBySet("es1").stream().allMatch(c -> c.getProductId() > 0
                && c.getLowerPrice() != null && !c.getLowerPrice().isEmpty()));
        for (Card card : cards.getCardsBySet("es1")) {
            JsonArray usd = stubCard(card.getId()).getAsJsonArray("usd");
            // The usd array maps index 0 to lowerPrice, 2 to higherPrice and 3 to mediumPrice.
            // Each is compared as String.valueOf of the double, so 1.5 gives "1.5".
            assertEquals(card.getId(), String.valueOf(usd.get(0).getAsDouble()), card.getLowerPrice());
            assertEquals(card.getId(), String.valueOf(usd.get(2).getAsDouble()), card.getHigherPrice());
            assertEquals(card.getId(), String.valueOf(usd.get(3).getAsDouble()), card.getMediumPrice());
            assertEquals(card.getId(), stubCard(card.getId()).get("productId").getAsInt(), card.getProductId());
        }
    }

    @Test
    public void withPricesOffNothingIsFetched() {
        syncCatalogue(3, 15);
        // Clearing the log leaves only the refresh's own requests to count.
        StubServer.clearRequests();

        new CardRepository(context, activityWithPrices(false)).refreshSetPrices(sets.getSetByCode("tv1"));
        // Gives background work 1.5 s to run, so a fetch, if any, would show in the log.
        settle(1500);

        // With prices off, neither a token request nor a catalogue request is sent.
        assertEquals(0, count("POST /token") + count("GET /v1.37.0/"));
        assertTrue(cards.getCardsBySet("tv1").stream().allMatch(c -> c.getLowerPrice() == null || c.getLowerPrice().isEmpty()));
    }

    @Test
    public void theTokenIsFetchedOnceReusedAndRefetchedWhenExpired() {
        TcgRepository repository = new TcgRepository(context);
        TCGToken first = await(repository.fetchToken());
        TCGToken second = await(repository.fetchToken());

        // The second fetch returns the stored token, so only one POST is logged.
        assertEquals(first.getAccess_token(), second.getAccess_token());
        assertEquals(1, count("POST /token"));

        TcgTokenRepository store = new TcgTokenRepository(context);
        TCGToken expired = store.getToken();
        // A past expiry date makes the stored token expired.
        expired.setExpires_date("Mon, 01 Jan 2001 00:00:00 GMT");
        // The old row is deleted before the changed token is saved, so the store holds only the
        // expired one.
        store.deleteToken();
        store.saveToken(expired);
        TCGToken third = await(repository.fetchToken());

        // The expired token is replaced by a fresh one, which takes a second POST.
        assertNotEquals(first.getAccess_token(), third.getAccess_token());
        assertEquals(2, count("POST /token"));
    }

    @Test
    public void anOfflineTokenIsReplacedOnceOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TcgRepository repository = new TcgRepository(context);
        // Offline, the token comes back with an empty access token instead of an error.
        assertEquals("", await(repository.fetchToken()).getAccess_token());
        // Offline, the price fetch for group 4101 returns an empty list.
        List<Card> none = await(repository.fetchPrices(4101, new java.util.ArrayList<>(), 0));
        assertTrue(none.isEmpty());

        // Restores the network info saved before going offline.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        assertNotEquals("", await(repository.fetchToken()).getAccess_token());
        // The empty offline token is not reused. The online fetch makes the only POST.
        assertEquals(1, count("POST /token"));
    }

    @Test
    public void refreshViewModelStoresTheGroupIdsOnTheSets() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup runs the launch sync, and the test waits for all 3 sets to be stored and
        // processed.
        until("3 synced sets", () -> sets.getSets().size() == 3 && sets.getSets().stream().allMatch(SetModel::isProcessed));

        activity.refreshViewModel();

        until("the group ids", () -> sets.getSets().stream().allMatch(s -> s.getTcgCollectionId() != 0));
        for (JsonElement set : StubServer.data().getAsJsonArray("sets")) {
            JsonObject stubSet = (JsonObject) set;
            // Each stored set's collection id must equal its stub groupId.
            assertEquals(stubSet.getAsJsonObject("_stub").get("groupId").getAsInt(),
                    sets.getSetByCode(stubSet.get("code").getAsString()).getTcgCollectionId());
        }
    }

    @Test
    public void aFailedPriceRequestHandsOnTheServersAnswer() {
        // A token is fetched first, so the following request is sent with one.
        await(new TcgRepository(context).fetchToken());

        // "catalog/none" is a path the stub does not serve.
        CollectionResponse failed = await(new ApiRepository(context).fetchWithToken("catalog/none", new HashMap<>(), CollectionResponse.class));

        // The failure comes back as a response with success false and empty results, not as an
        // error.
        assertFalse(failed.getSuccess());
        assertTrue(failed.getResults().isEmpty());
    }

    @Test
    public void thePricePageIsAskedWithTheSetsCodeAndNotAgainForSixHours() {
        // A minimal card with only id, name, number and set name.
        Card card = new Gson().fromJson("{\"id\": \"hf-1\", \"name\": \"Cinderpup\", \"number\": \"1\", \"set\": \"Hidden Fates\"}", Card.class);
        PriceFetcher fetcher = new PriceFetcher(context, activityWithPrices(true));

        Card priced = fetcher.fetchPrices(card);
        // Exactly one card page request is sent, ending with "&ed=HDF" for the "Hidden Fates" set
        // name.
        assertEquals(1, StubServer.requests().stream().filter(r -> r.startsWith("GET /?view=cards/card") && r.endsWith("&ed=HDF")).count());

        // Asking again for the already priced card gives null and sends no request, so the count
        // stays at 1.
        assertNull(fetcher.fetchPrices(priced));
        assertEquals(1, count("GET /?view=cards/card"));
        // findSetCode turns the set name "Base Set 2" into "B2".
        assertEquals("B2", AppUtils.findSetCode("Base Set 2"));
    }
}
