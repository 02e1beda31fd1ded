/*
 * Checks that the filter screen's HP and attack sliders and its rarity choice narrow a set's card
 * grid once the user goes back to it. The test syncs a stub catalogue and opens set cr1. It then
 * taps the filter icon and waits until FilterFragment is on top with its view. After setting both
 * sliders and tapping the Rare Holo row, it presses back and reads the cards the grid shows.
 */
package com.welbevia.hscutari.qrcodereader.filter

import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.adapter.RarityTypeAdapter
import com.welbevia.hscutari.qrcodereader.cards.StubServerTestBase
import com.welbevia.hscutari.qrcodereader.setlist.SetScreens
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 7: the filter screen's choices narrow the set's grid when the user comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FilterFragmentTest : StubServerTestBase() {

    @Before
    fun resetStore() = SetScreens.resetStore()

    @Test
    fun hpAttackAndRarityMinimumsNarrowTheGridOnReturn() {
        syncCatalogue(3, 15)
        val activity = SetScreens.startMain()
        val grid = SetScreens.openSet(activity, "cr1")

        grid.requireView().findViewById<View>(ViewIds.imgFilter).performClick()
        SetScreens.waitFor("the filter screen") { (SetScreens.top(activity) as? FilterFragment)?.view != null }
        val filter = SetScreens.top(activity) as FilterFragment
        val hp = filter.requireView().findViewById<SeekBar>(ViewIds.seekBarHP)
        val attack = filter.requireView().findViewById<SeekBar>(ViewIds.seekBarATK)
        // cr1: the highest HP is 130 and the strongest attack 120
        assertEquals(13, hp.max)
        assertEquals(12, attack.max)
        // At ten per step, progress 7 and 4 mean minimums of 70 HP and 40 damage.
        hp.progress = 7
        attack.progress = 4
        val rarities = filter.requireView().findViewById<RecyclerView>(ViewIds.recyclerRarity)
        // The row is found by the label's index in the adapter's list, so the test does not depend
        // on the order of the rarities.
        SetScreens.tapRow(rarities, (rarities.adapter as RarityTypeAdapter).getDisplayedItems()!!.indexOf("Rare Holo"))

        // The grid is read only once it is the top fragment again, because the choices take effect
        // on return.
        activity.onBackPressed()
        SetScreens.waitFor("the grid again") { SetScreens.top(activity) === grid }

        // HP 70 or more, an attack of 40 or more, Rare Holo
        assertEquals(listOf("Cinderpup", "Prismhorn"), SetScreens.shown(grid).map { it.name.orEmpty() }.sorted())
    }
}
