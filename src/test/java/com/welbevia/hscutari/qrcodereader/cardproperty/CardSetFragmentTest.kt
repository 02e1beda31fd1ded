/*
 * Robolectric tests for a set's card grid. Before each test, launch resets the store, syncs 3 stub
 * sets with 15 cards, and starts MainActivity. Each test opens a set through SetScreens.openSet
 * and reads the grid's cards through SetScreens.shown, and its counters as TextViews by id. The
 * download test taps the icon and then checks the stored set row through SetRepository. The sort
 * test goes through every option of the sort panel, checking the stored SORT_TYPE key and the
 * resulting order, then reopens the set to see that the last choice is still applied.
 */
package com.welbevia.hscutari.qrcodereader.cardproperty

import android.view.View
import android.widget.TextView
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.cards.StubServerTestBase
import com.welbevia.hscutari.qrcodereader.core.data.repository.SetRepository
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.model2.PreferencesKt
import com.welbevia.hscutari.qrcodereader.model2.SyncStatus
import com.welbevia.hscutari.qrcodereader.setlist.SetScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 7: a set's card grid and the sort panel; issue 16: its download icon. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CardSetFragmentTest : StubServerTestBase() {

    private lateinit var activity: MainActivity

    @Before
    fun launch() {
        SetScreens.resetStore()
        syncCatalogue(3, 15)
        activity = SetScreens.startMain()
    }

    /**
     * Returns a TextView's current text as a String for equality checks.
     */
    private fun text(fragment: CardSetFragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun aSetShowsItsCards() {
        val fragment = SetScreens.openSet(activity, "tv1")

        // The names are sorted first, so the check ignores the grid's own order.
        assertEquals(listOf("Brinecrab", "Ripplefin", "Torrentusk", "Vault Key", "Water Energy"),
            SetScreens.shown(fragment).map { it.name.orEmpty() }.sorted())
        // The total of 5 is the sum of 3 Pokémon, 1 trainer and 1 energy in tv1.
        assertEquals("5", text(fragment, ViewIds.txtDeckCardNumber))
        assertEquals("3", text(fragment, ViewIds.txtPokemonNumber))
        assertEquals("1", text(fragment, ViewIds.txtTrainerNumber))
        assertEquals("1", text(fragment, ViewIds.txtEnergyNumber))
    }

    @Test
    fun theDownloadIconSavesTheSetOfflineWithItsProgress() {
        val fragment = SetScreens.openSet(activity, "tv1")

        fragment.requireView().findViewById<View>(ViewIds.imgDownload).performClick()

        // The download runs in the background. The progress text switches to the offline string
        // when it ends, so the test polls for that text.
        SetScreens.waitFor("the offline mark") { text(fragment, ViewIds.txtDownloadSetProgress) == activity.getString(R.string.set_offline) }
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(ViewIds.imgSetOffline).visibility)
        val tv1 = SetRepository(activity).getSets().first { it.code == "tv1" }
        // The set row is marked DONE, with an item count of 5, one for each tv1 card.
        assertEquals(SyncStatus.DONE.value, tv1.downloadState)
        assertEquals(5, tv1.itemDownload)
        // The price data's group, stored meanwhile, is kept.
        assertNotEquals(0, tv1.tcgCollectionId)
    }

    @Test
    fun eachSortChoiceOrdersTheGridAndIsKept() {
        val fragment = SetScreens.openSet(activity, "es1")
        // Opens the sort panel, picks the option, checks the key stored under SORT_TYPE, and
        // returns the grid's cards mapped by value in their shown order.
        fun sortBy(option: Int, key: String, value: (Card) -> Comparable<*>?): List<Comparable<*>?> {
            fragment.requireView().findViewById<View>(ViewIds.imgSort).performClick()
            fragment.requireView().findViewById<View>(option).performClick()
            assertEquals(key, PreferencesKt.getStringPreference(activity, "SORT_TYPE"))
            return SetScreens.shown(fragment).map(value)
        }

        // Sorting by name gives alphabetical order.
        assertEquals(listOf("Blazehound", "Cinderpup", "Coral Lantern", "Fire Energy", "Shoal Guide"),
            sortBy(ViewIds.relativeSortName, "name") { it.name })
        // Numbers are compared as strings, and for 1 to 5 this matches numeric order.
        assertEquals(listOf("1", "2", "3", "4", "5"), sortBy(ViewIds.relativeNumber, "number") { it.number })
        // Each card's first type as text, or an empty string when it has no types. The next check
        // expects descending order.
        val types = sortBy(ViewIds.relativeType, "type") { it.types?.firstOrNull()?.toString() ?: "" }
        assertEquals(types.map { it as String }.sortedDescending(), types)
        val rarities = sortBy(ViewIds.relativeSortRarity, "rarity") { it.rarity }
        // A fixed order taken from the stub data for es1.
        assertEquals(listOf("Uncommon", "Uncommon", "Rare Holo", "Common", "Common"), rarities)
        // higherPrice is parsed to a Double. A missing or unparsable price gives null.
        val prices = sortBy(ViewIds.relativePrice, "price") { it.higherPrice?.toDoubleOrNull() }
        // The nulls come first and the other prices rise, for example null, null, 0.5, 2.0.
        assertEquals(prices.map { it as Double? }.sortedWith(nullsFirst()), prices)

        // The last choice is kept: the set opened again comes sorted by rarity
        sortBy(ViewIds.relativeSortRarity, "rarity") { it.rarity }
        activity.onBackPressed()
        // Reopening builds a fresh grid, which is ordered by the kept rarity choice.
        val again = SetScreens.openSet(activity, "es1")
        assertEquals(listOf("Uncommon", "Uncommon", "Rare Holo", "Common", "Common"), SetScreens.shown(again).map { it.rarity })
    }
}
