/*
 * Robolectric tests for the deck analytics screen. openAnalytics stores TestDeck's deck, starts
 * MainActivity, and swaps in DeckAnalyticsFragment through changeFragment. It then waits until the
 * total cards text is filled, the sign that the figures are shown. The checks cover the totals,
 * the progress, the bar chart averages, the top set, and weakness and resistance, and a selected
 * pie slice must open a grid of that slice's cards. cleanUp clears CardStore's card list and
 * closes the test database after each test.
 */
package com.welbevia.hscutari.qrcodereader.chart

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.highlight.Highlight
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.chart.marker.DeckAnalyticsFragment
import com.welbevia.hscutari.qrcodereader.deckview.TestDeck
import com.welbevia.hscutari.qrcodereader.fragment.CardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeckAnalyticsFragmentTest {

    @After
    fun cleanUp() {
        // This list is shared static state and would otherwise carry into the next test.
        CardStore.CardFilterState.allCards.clear()
        TestDeck.closeDatabase()
    }

    private fun openAnalytics(): MainActivity {
        TestDeck.store(TestDeck.deck())
        val activity = TestDeck.startMain()
        activity.changeFragment(DeckAnalyticsFragment())
        // The text is empty until the fragment has computed its figures.
        TestDeck.waitFor { activity.findViewById<TextView>(R.id.txtTotalCards)?.text?.isNotEmpty() == true }
        return activity
    }

    @Test
    fun analyticsShowSizeAveragesTopSetsAndWeakness() {
        val activity = openAnalytics()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

        // The total counts each copy of a card, 6 in all.
        assertEquals("6 ${activity.getString(R.string.of_cards)}", text(R.id.txtTotalCards))
        assertEquals("10%", text(R.id.txtDeckProgressValue))
        // Weighted by quantity and truncated: HP (2×60 + 100) / 6 = 36, attack (2×30 + 90) / 6 = 25.
        val bars = activity.findViewById<HorizontalBarChart>(R.id.horizontalChart).data
        assertEquals(36f, bars.getDataSetByIndex(0).getEntryForIndex(0).y)
        assertEquals(25f, bars.getDataSetByIndex(1).getEntryForIndex(0).y)
        assertEquals("BASE1", text(R.id.txtSetName1))
        // BASE1 holds 4 of the deck's 6 cards, and the text starts with that count.
        assertTrue(text(R.id.txtNumberofCards1).startsWith("4 "))
        assertEquals("Fighting", text(R.id.txtWeaknessValue))
        assertEquals("Metal", text(R.id.txtResistanceValue))
    }

    @Test
    fun aPieSliceOpensTheGridOfItsCards() {
        val activity = openAnalytics()

        // Slice 0 of the supertype pie is the Pokémon one.
        activity.findViewById<PieChart>(R.id.chartCardType).highlightValue(Highlight(0f, 0f, 0), true)
        // The grid replaces the analytics fragment in the fragment_manager container.
        TestDeck.waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_manager) is CardFragment }

        val grid = activity.findViewById<RecyclerView>(ViewIds.recyclerView)
        // The adapter is filled after the fragment appears, so the test waits for rows.
        TestDeck.waitFor { (grid.adapter?.itemCount ?: 0) > 0 }
        // The Pokémon slice leads to a grid of two rows.
        assertEquals(2, grid.adapter!!.itemCount)
    }
}
