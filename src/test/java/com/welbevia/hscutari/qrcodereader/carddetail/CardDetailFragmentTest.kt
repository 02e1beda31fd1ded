/*
 * Robolectric tests for the card detail screen, which is reached by tapping a card in a set's
 * grid. Before each test, launch resets the store, syncs the stub catalogue of 3 sets and 15
 * cards, and starts MainActivity. openDetail writes SHOW_PRICE, opens the grid and taps the card.
 * It returns only once shownDetail sees a CardDetailFragment with a view on top and
 * CardStore.selectedCard matching the tapped id. Checks then read TextViews by id through text, or
 * read stored rows through CardRepository.
 */
package com.welbevia.hscutari.qrcodereader.carddetail

import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.cardproperty.CardSetFragment
import com.welbevia.hscutari.qrcodereader.cards.StubServerTestBase
import com.welbevia.hscutari.qrcodereader.core.data.repository.CardRepository
import com.welbevia.hscutari.qrcodereader.dialog.CardDialog
import com.welbevia.hscutari.qrcodereader.model2.PreferencesKt
import com.welbevia.hscutari.qrcodereader.setlist.SetScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Issue 8: the card detail opened from a set's grid. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CardDetailFragmentTest : StubServerTestBase() {

    /**
     * Set in launch before each test, so every test and helper can use it.
     */
    private lateinit var activity: MainActivity

    @Before
    fun launch() {
        SetScreens.resetStore()
        // Blocks until 3 sets are stored and processed and 15 cards are stored, so the grids have
        // cards to tap.
        syncCatalogue(3, 15)
        activity = SetScreens.startMain()
    }

    /** Opens the set's grid and taps the card with this id. */
    private fun openDetail(setCode: String, cardId: String, showPrices: Boolean = false): CardDetailFragment {
        // Written before the grid opens, so the detail that follows is built with prices shown or
        // hidden as the caller asked.
        PreferencesKt.setBooleanPreference(activity, "SHOW_PRICE", showPrices)
        val grid = SetScreens.openSet(activity, setCode)
        // Taps the row at cardId's position in the grid's shown list. If the id is absent,
        // indexOfFirst gives -1.
        SetScreens.tapRow(grid.requireView().findViewById(ViewIds.recyclerView), SetScreens.shown(grid).indexOfFirst { it.id == cardId })
        return shownDetail(cardId)
    }

    private fun shownDetail(cardId: String): CardDetailFragment {
        // Both checks are needed. After tapping a related card, the previous detail is still a
        // CardDetailFragment with a view until the new one replaces it, so only the selected id
        // tells them apart.
        SetScreens.waitFor("the detail of $cardId") {
            (SetScreens.top(activity) as? CardDetailFragment)?.view != null && CardStore.selectedCard?.id == cardId
        }
        // The cast holds because the wait has just seen this fragment type on top.
        return SetScreens.top(activity) as CardDetailFragment
    }

    /**
     * Returns the TextView's current text as a String, so it can be compared with assertEquals.
     */
    private fun text(fragment: CardDetailFragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun detailShowsTheSelectedCard() {
        val detail = openDetail("tv1", "tv1-3")

        // These values come from the stub data for tv1-3.
        assertEquals("Torrentusk", text(detail, ViewIds.txtCardName))
        assertEquals("Rare", text(detail, ViewIds.txtRarityDetails))
        assertEquals("3", text(detail, ViewIds.txtCardNumberDetail))
        assertEquals("Stage 1", text(detail, ViewIds.txtSubTypeValue))
    }

    @Test
    fun swipeSelectsTheNextCardOfTheList() {
        val detail = openDetail("tv1", "tv1-3")
        // Copied with toList, so the expected order is fixed before the pager moves.
        val list = CardStore.CardFilterState.filteredCards.toList()
        val pager = detail.requireView().findViewById<ViewPager>(ViewIds.view_pager)
        // The pager has one page for each card in the filtered list.
        assertEquals(list.size, pager.adapter!!.count)

        // Wraps with modulo. If tv1-3 sits at index 4 of 5, (4 + 1) % 5 = 0 picks the first card.
        val next = list[(list.indexOfFirst { it.id == "tv1-3" } + 1) % list.size]
        // Setting currentItem moves the pager as a swipe would. The wait then watches the name
        // text change.
        pager.currentItem = list.indexOf(next)
        SetScreens.waitFor("the next card") { text(detail, ViewIds.txtCardName) == next.name }
        // Paging also moves the store's selected card, not only the shown text.
        assertEquals(next.id, CardStore.selectedCard!!.id)
    }

    @Test
    fun favouriteAndDeckDialogStoreTheirValues() {
        val detail = openDetail("tv1", "tv1-1")
        // Reads stored rows directly, to see what the taps saved.
        val cards = CardRepository(context)

        detail.requireView().findViewById<View>(ViewIds.imgFavorite).performClick()
        // The favourite is stored asynchronously, so the repository is polled.
        SetScreens.waitFor("the favourite stored") { cards.getCardById("tv1-1")?.favorite == true }

        detail.requireView().findViewById<View>(ViewIds.imgDeck).performClick()
        // The deck icon shows a CardDialog, which is taken from Robolectric's latest shown dialog.
        val dialog = ShadowDialog.getLatestDialog() as CardDialog
        dialog.findViewById<NumberPicker>(ViewIds.numberPicker1).value = 3
        // After this click the picker's value 3 reaches the stored quantity, as the next wait
        // shows.
        dialog.findViewById<Button>(ViewIds.button4).performClick()
        SetScreens.waitFor("the quantity stored") { cards.getCardById("tv1-1")?.quantity == 3 }
        // The detail's deck quantity text shows the stored 3 as well.
        assertEquals("3", text(detail, ViewIds.txtQTDDeck))
    }

    @Test
    fun aRelatedCardOpensItsOwnDetailAndCheckSetOpensItsSet() {
        // es1's Cinderpup has a variant in cr1, which is not in the es1 list the detail was opened from
        val detail = openDetail("es1", "es1-1")
        val variants = detail.requireView().findViewById<RecyclerView>(ViewIds.recycleVariants)
        // One row is expected, the cr1 variant.
        SetScreens.waitFor("the variants") { variants.adapter?.itemCount == 1 }
        SetScreens.tapRow(variants, 0)

        // The related card opens its own detail, cr1-5.
        val related = shownDetail("cr1-5")
        assertEquals("Rare Holo", text(related, ViewIds.txtRarityDetails))
        val pager = related.requireView().findViewById<ViewPager>(ViewIds.view_pager)
        // The related card's pager holds only that card, at position 0, because it is not in the
        // es1 list.
        assertEquals(1, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)

        related.requireView().findViewById<View>(ViewIds.txtCheckPokemonSet).performClick()
        // The set link replaces the detail with that card's set grid.
        SetScreens.waitFor("the card's set") { SetScreens.top(activity) is CardSetFragment }
        // The set holder now has cr1, the related card's set, not es1 where the detail was opened.
        assertEquals("cr1", CardStore.SetHolder.model!!.code)
    }

    @Test
    fun pricesShowWithPricesOnAndHideWithThemOff() {
        var detail = openDetail("tv1", "tv1-3", showPrices = true)
        assertEquals(View.VISIBLE, detail.requireView().findViewById<View>(ViewIds.txtPrice).visibility)
        // With prices on, the market price text ends with the "(Market)" suffix.
        assertTrue(text(detail, ViewIds.txtMarketPrice).endsWith("(Market)"))

        // Two back presses leave the detail and the grid before the same card is opened again with
        // prices off.
        activity.onBackPressed()
        activity.onBackPressed()
        detail = openDetail("tv1", "tv1-3", showPrices = false)
        assertEquals(View.GONE, detail.requireView().findViewById<View>(ViewIds.txtPrice).visibility)
        // With prices off, both the price label and its whole block are GONE, not just invisible.
        assertEquals(View.GONE, detail.requireView().findViewById<View>(ViewIds.constraintPrice).visibility)
    }
}
