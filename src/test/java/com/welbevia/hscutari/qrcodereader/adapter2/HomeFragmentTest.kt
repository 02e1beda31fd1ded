/*
 * Tests the home screen against a test database. Each test starts from TestCards.resetState and
 * closes the database afterwards. Cards, files and sets are stored first, and then MainActivity is
 * started. TestCards.waitFor polls until the carousel adapter and the menu counters show the
 * expected values, because these fill in after the start.
 */
package com.welbevia.hscutari.qrcodereader.adapter2

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.model.Files
import com.welbevia.hscutari.qrcodereader.model.SetModel
import com.welbevia.hscutari.qrcodereader.ui.TestCards
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Issue 5: the home screen's carousel of stored cards, its counters and the calendar reload. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Before
    fun freshState() = TestCards.resetState()

    @After
    fun closeDatabase() = TestCards.closeDatabase()

    /**
     * Returns null while the recycler or its adapter is missing, so waitFor conditions can poll
     * before the screen is built.
     */
    private fun carousel(activity: MainActivity) =
        activity.findViewById<RecyclerView>(ViewIds.recycleCards)?.adapter as CardAdapter?

    private fun menuText(activity: MainActivity, title: Int): String? =
        (activity.findViewById<RecyclerView>(ViewIds.recyclerMenu)?.adapter as MenuAdapter?)
            ?.getDisplayedItems()?.firstOrNull { it.name == activity.getString(title) }?.description

    /**
     * Builds a set row in which only the id and the code vary. The code fills the second and third
     * fields and appears in "Set <code>", for example "Set aa1".
     */
    private fun set(id: Long, code: String) = SetModel(id, code, code, "Set $code", "Series", 5, true, true,
        "2031/01/01", null, null, "2031/01/01 10:00:00", 0, 0, false, true, 0)

    @Test
    fun homeShowsStoredCardsAndCountersThatMatchTheDatabase() {
        TestCards.store(
            TestCards.card("tst-1", "Ashfox", favorite = true),
            TestCards.card("tst-2", "Brinecat", quantity = 2),
            TestCards.card("tst-3", "Cloudmole", quantity = 1, favorite = true),
            TestCards.card("tst-4", "Dunewing", quantity = 4))
        TestCards.db().filesDao.insert(Files(FILE_DATA = "code one", DATE = "2031-01-01"))
        TestCards.db().filesDao.insert(Files(FILE_DATA = "code two", DATE = "2031-01-01"))
        TestCards.db().setModelDao.insert(set(1, "aa1"))
        TestCards.db().setModelDao.insert(set(2, "bb1"))

        val activity = TestCards.startMain()
        // Waiting on both the carousel count and the codes counter makes sure both loads have
        // finished before the assertions read them.
        TestCards.waitFor("the carousel") { carousel(activity)?.itemCount == 4 }
        TestCards.waitFor("the counters") { menuText(activity, R.string.scan_qr_code) == "2 Codes" }

        assertEquals(listOf("Ashfox", "Brinecat", "Cloudmole", "Dunewing"),
            carousel(activity)!!.getDisplayedItems()!!.map { it.name }.sortedBy { it })
        // The expected favourite and selected counts are counted from the cards findByName("%")
        // returns, so they follow the database rather than numbers written by hand.
        val db = TestCards.db().cardDao.findByName("%")
        assertEquals("${db.count { it.favorite }} Cards", menuText(activity, R.string.favorites))
        assertEquals("${db.count { it.selected }} Cards", menuText(activity, R.string.deck))
        assertEquals("${TestCards.db().filesDao.getAll().size} Codes", menuText(activity, R.string.scan_qr_code))
        // Two set rows were inserted above, so the set counter must read "2 Sets".
        assertEquals("2 Sets", menuText(activity, R.string.search_by_set))
    }

    @Test
    fun theCalendarIconLoadsTheCardsAgain() {
        TestCards.store(TestCards.card("tst-1", "Ashfox"))
        val activity = TestCards.startMain()
        TestCards.waitFor("the first card") { carousel(activity)?.itemCount == 1 }

        TestCards.store(TestCards.card("tst-2", "Brinecat"), TestCards.card("tst-3", "Cloudmole"))
        // Two more cards are stored after the first load. The wait below passes once the tap has
        // reloaded the carousel with all three.
        activity.findViewById<ImageView>(ViewIds.imgCalendar).performClick()

        TestCards.waitFor("the cards loaded again") { carousel(activity)?.itemCount == 3 }
        assertEquals(listOf("Ashfox", "Brinecat", "Cloudmole"),
            carousel(activity)!!.getDisplayedItems()!!.map { it.name }.sortedBy { it })
    }

    @Test
    fun aNewStartOfTheAppShowsTheCardsAgain() {
        TestCards.store(TestCards.card("tst-1", "Ashfox"))
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        TestCards.waitFor("the first start's card") { carousel(first.get())?.itemCount == 1 }
        // The first activity is taken through pause, stop and destroy before the second start, so
        // the card must come back from storage on the new start.
        first.pause().stop().destroy()

        val activity = TestCards.startMain()
        TestCards.waitFor("the card after the new start") { carousel(activity)?.itemCount == 1 }
    }
}
