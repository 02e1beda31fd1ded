/*
 * Tests the results grid on cards written straight into the Room database through TestCards, with
 * no server. Each test resets CardStore, starts MainActivity, opens CardListFragment for a name
 * and polls until the adapter holds the expected count. One test reads the four counters of the
 * filter bar, then clicks its icons and labels to narrow the grid by supertype. The other turns on
 * the show-menu toggle, checks the adapter and the SHOW_MENU preference, and clicks the first
 * row's favourite icon until the stored card has the flag.
 */
package com.welbevia.hscutari.qrcodereader.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.adapter.CardAdapter
import com.welbevia.hscutari.qrcodereader.model2.CardSuperType
import com.welbevia.hscutari.qrcodereader.model2.PreferencesKt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 6: the results grid's supertype filter bar, favourite button and show-menu toggle. */
@RunWith(RobolectricTestRunner::class)
class CardListFragmentTest {

    @Before
    fun freshState() = TestCards.resetState()

    @After
    fun closeDatabase() = TestCards.closeDatabase()

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun theFilterBarCountsAndFiltersBySupertype() {
        // Five cards, but only four names contain Zap, so a grid count of 4 also shows Ashfox is
        // left out: two POKEMON (the default), one trainer, one energy.
        TestCards.store(
            TestCards.card("z-1", "Zapcat"), TestCards.card("z-2", "Zapcat"),
            TestCards.card("z-3", "Zapkit", CardSuperType.TRAINNER),
            TestCards.card("z-4", "Zapcharge", CardSuperType.ENERGY),
            TestCards.card("a-1", "Ashfox"))
        val activity = TestCards.startMain()
        TestCards.openResults(activity, "Zap")
        TestCards.waitFor("the stored cards") { TestCards.results(activity)?.itemCount == 4 }

        // The bar counts the grid's cards: 4 in all, split 2 + 1 + 1 by supertype.
        assertEquals("4", text(activity, ViewIds.txtDeckCardNumber))
        assertEquals("2", text(activity, ViewIds.txtPokemonNumber))
        assertEquals("1", text(activity, ViewIds.txtTrainerNumber))
        assertEquals("1", text(activity, ViewIds.txtEnergyNumber))

        // Both images and count texts act as filter buttons, and each click replaces the previous
        // filter rather than narrowing it further, as the energy click below shows.
        activity.findViewById<ImageView>(ViewIds.imgTrainerBottom).performClick()
        assertEquals(listOf("Zapkit"), TestCards.resultNames(activity))
        activity.findViewById<TextView>(ViewIds.txtEnergyNumber).performClick()
        assertEquals(listOf("Zapcharge"), TestCards.resultNames(activity))
        activity.findViewById<ImageView>(ViewIds.imgPokemonBottom).performClick()
        assertEquals(listOf("Zapcat", "Zapcat"), TestCards.resultNames(activity))
        // The deck icon clears the supertype filter, bringing back all four cards.
        activity.findViewById<ImageView>(ViewIds.imgDeckBottom).performClick()
        assertEquals(4, TestCards.results(activity)!!.itemCount)
    }

    @Test
    fun theFavouriteButtonStoresTheFlag() {
        TestCards.store(TestCards.card("z-1", "Zapcat"))
        val activity = TestCards.startMain()
        TestCards.openResults(activity, "Zapcat")
        TestCards.waitFor("the stored card") { TestCards.results(activity)?.itemCount == 1 }

        // The show-menu toggle shows the row's buttons and is kept.
        activity.findViewById<ImageView>(ViewIds.imgShowMenu).performClick()
        // selectionMode is the adapter's flag; the preference check shows the choice is stored,
        // not only shown.
        assertTrue(TestCards.results(activity)!!.selectionMode)
        assertTrue(PreferencesKt.getBooleanPreference(activity, "SHOW_MENU"))

        // Cast to CardViewHolder to reach favoriteIcon; holder waits until row 0 is laid out.
        val row = TestCards.holder(activity.findViewById(ViewIds.recyclerView), 0) as CardAdapter.CardViewHolder
        // The icon only becomes visible once the toggle reaches the row, so the test waits instead
        // of clicking at once.
        TestCards.waitFor("the favourite button") { row.favoriteIcon.visibility == View.VISIBLE }
        row.favoriteIcon.performClick()

        // Checked in the database, read again on each poll, because the write is only seen once it
        // reaches storage.
        TestCards.waitFor("the stored favourite") { TestCards.stored("z-1")?.favorite == true }
    }
}
