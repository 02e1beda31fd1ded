/*
 * Robolectric tests of the deck and favourites lists, driven through MainActivity with cards
 * written straight into the database by TestDeck. Each test stores cards, starts the activity and
 * swaps in a fragment with changeFragment. It then polls with TestDeck.waitFor until the
 * RecyclerView's CardAdapter has rows, because the lists fill in after the fragment is shown. The
 * checks read the adapter's displayed items and the count TextViews, and the shared database is
 * closed after each test.
 */
package com.welbevia.hscutari.qrcodereader.deckview

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.adapter.CardAdapter
import com.welbevia.hscutari.qrcodereader.chart.marker.DeckAnalyticsFragment
import com.welbevia.hscutari.qrcodereader.model2.CardSuperType
import com.welbevia.hscutari.qrcodereader.ui.menu.favorites.CardListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeckFragmentTest {

    @After
    fun closeDatabase() = TestDeck.closeDatabase()

    @Test
    fun deckListsTheCardsWithAQuantityAndSumsThem() {
        // Alakazam has quantity 0 and is only a favourite, so it has to stay out of the deck list
        // and out of every count.
        TestDeck.store(TestDeck.deck() + TestDeck.card("base1-1", "Alakazam", CardSuperType.POKEMON, 0, "base1", favorite = true))
        val activity = TestDeck.startMain()

        activity.changeFragment(DeckFragment())
        // The lambda looks the adapter up again on each poll, because the view and its adapter may
        // not exist yet when waiting starts.
        val grid = { activity.findViewById<RecyclerView>(ViewIds.recyclerView)?.adapter as CardAdapter? }
        TestDeck.waitFor { (grid()?.itemCount ?: 0) > 0 }

        // Both sides are sorted because only the set of names is checked, not the display order.
        assertEquals(listOf("Pikachu", "Charmander", "Potion", "Fire Energy").sorted(), grid()!!.getDisplayedItems()!!.map { it.name.orEmpty() }.sorted())
        // The totals sum quantities, not rows: 2 Pikachu + 1 Charmander + 2 Potion + 1 Fire Energy
        // = 6. Of these, 3 are Pokemon, 2 Trainer and 1 Energy.
        assertEquals("6", activity.findViewById<TextView>(ViewIds.txtDeckCardNumber).text.toString())
        assertEquals("3", activity.findViewById<TextView>(ViewIds.txtPokemonNumber).text.toString())
        assertEquals("2", activity.findViewById<TextView>(ViewIds.txtTrainerNumber).text.toString())
        assertEquals("1", activity.findViewById<TextView>(ViewIds.txtEnergyNumber).text.toString())
    }

    @Test
    fun favouritesListTheCardsMarkedFavourite() {
        val deck = TestDeck.deck()
        // Marking Pikachu as a favourite gives two favourites together with Alakazam, while the
        // other deck cards stay unmarked.
        deck[0].favorite = true
        TestDeck.store(deck + TestDeck.card("base1-1", "Alakazam", CardSuperType.POKEMON, 0, "base1", favorite = true))
        val activity = TestDeck.startMain()

        // The name the home menu opens
        activity.changeFragment(CardListFragment())
        val grid = { activity.findViewById<RecyclerView>(ViewIds.recyclerView)?.adapter as CardAdapter? }
        TestDeck.waitFor { (grid()?.itemCount ?: 0) > 0 }

        assertEquals(listOf("Alakazam", "Pikachu"), grid()!!.getDisplayedItems()!!.map { it.name.orEmpty() }.sorted())
    }

    @Test
    fun theDeckShowsItsChangesAfterTheAnalyticsScreen() {
        TestDeck.store(TestDeck.deck())
        val activity = TestDeck.startMain()
        activity.changeFragment(DeckFragment())
        val grid = { activity.findViewById<RecyclerView>(ViewIds.recyclerView)?.adapter as CardAdapter? }
        TestDeck.waitFor { grid()?.itemCount == 4 }
        activity.findViewById<View>(ViewIds.btnChartDeckCards).performClick()
        TestDeck.waitFor { activity.currentFragment is DeckAnalyticsFragment }
        // Coming back from the analytics screen has to leave the deck grid showing its four rows
        // before the new card is stored.
        activity.onBackPressed()
        TestDeck.waitFor { activity.currentFragment is DeckFragment && grid()?.itemCount == 4 }

        // An attack whose damage is only a placeholder counts as no damage.
        TestDeck.store(listOf(TestDeck.card("base2-63", "Squirtle", CardSuperType.POKEMON, 1, "base2", "40", "n/a")))
        TestDeck.waitFor { grid()?.itemCount == 5 }
        assertEquals("7", activity.findViewById<TextView>(ViewIds.txtDeckCardNumber).text.toString())
    }
}
