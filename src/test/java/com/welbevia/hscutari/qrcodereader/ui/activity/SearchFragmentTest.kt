/*
 * Tests the search-by-name screen and the results it opens, on cards stored with TestCards or
 * served by StubServer. openSearch waits until CardStore.CardFilterState.names is filled at start,
 * clicks the first entry of the home menu and waits for SearchFragment and its CardNameAdapter.
 * The tests then type into the SimpleSearchView box, click rows or their apply icon, or submit
 * with the IME search action, following control into CardListFragment. Where StubServer runs, its
 * data() JSON gives the expected names, and @After stops it and closes the database so the next
 * test starts empty.
 */
package com.welbevia.hscutari.qrcodereader.ui.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ferfalk.simplesearchview.SimpleSearchView
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.adapter.CardNameAdapter
import com.welbevia.hscutari.qrcodereader.adapter.SuggestionAdapter
import com.welbevia.hscutari.qrcodereader.core.data.repository.ControlRepository
import com.welbevia.hscutari.qrcodereader.model2.AppUtils
import com.welbevia.hscutari.qrcodereader.ui.CardListFragment
import com.welbevia.hscutari.qrcodereader.ui.TestCards
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServer
import java.text.DateFormat
import java.util.Date

/** Issues 6 and 15: the names list of the search by name, and the results it opens. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    @Before
    fun freshState() = TestCards.resetState()

    @After
    fun closeDatabase() {
        TestCards.closeDatabase()
        StubServer.stop()
    }

    /**
     * Null until the names list has an adapter, which openSearch waits for.
     */
    private fun names(activity: MainActivity) =
        (activity.findViewById<RecyclerView>(ViewIds.recycleCardName)?.adapter as CardNameAdapter?)?.getDisplayedItems()

    private fun searchBox(activity: MainActivity): EditText =
        activity.findViewById<SimpleSearchView>(ViewIds.searchView).searchEditText

    /** Starts the app and opens the search by name from the home menu. */
    private fun openSearch(activity: MainActivity = TestCards.startMain()): MainActivity {
        // Waits until start-up has filled the names, so the list checked afterwards is complete.
        TestCards.waitFor("the stored names") { CardStore.CardFilterState.names.isNotEmpty() }
        TestCards.holder(activity.findViewById(ViewIds.recyclerMenu), 0).itemView.performClick()
        TestCards.waitFor("the names list") { activity.currentFragment is SearchFragment && names(activity) != null }
        return activity
    }

    @Test
    fun theFirstVisitAfterTheSyncListsTheSyncedNames() {
        StubServer.start()
        // Expected names: each served card's name, duplicates removed and sorted, as the list must
        // show them.
        val synced = StubServer.data().getAsJsonArray("cards").map { it.asJsonObject["name"].asString }.distinct().sorted()
        val activity = TestCards.startMain()

        // The names are compared whole, so this waits for the full synced list, not just any first
        // entries.
        TestCards.waitFor("the synced names") { CardStore.CardFilterState.names == synced }

        assertEquals(synced, names(openSearch(activity)))
    }

    @Test
    fun typingFiltersTheNamesList() {
        // Five cards but four names: the two Cinder Fox cards must show as one entry, and the
        // expected list is alphabetical.
        TestCards.store(TestCards.card("t-1", "Brinecat"), TestCards.card("t-2", "Cinderling"),
            TestCards.card("t-3", "Cinder Fox"), TestCards.card("t-4", "Cinder Fox"), TestCards.card("t-5", "Ashfox"))
        val activity = openSearch()
        assertEquals(listOf("Ashfox", "Brinecat", "Cinder Fox", "Cinderling"), names(activity))

        searchBox(activity).setText("cinder")
        // Sorted because only the matching names are fixed here, not their order; matching ignores
        // case, as cinder finds Cinder.
        assertEquals(listOf("Cinder Fox", "Cinderling"), names(activity)!!.sorted())

        // The apply icon copies the name into the search box.
        val position = names(activity)!!.indexOf("Cinderling")
        val row = TestCards.holder(activity.findViewById(ViewIds.recycleCardName), position) as CardNameAdapter.CardNameViewHolder
        row.applyIcon.performClick()
        assertEquals("Cinderling", searchBox(activity).text.toString())
        // Copying the name into the box also refilters, leaving only that name.
        assertEquals(listOf("Cinderling"), names(activity))
    }

    @Test
    fun choosingANameShowsItsStoredCards() {
        // Two Ashfox cards, so a grid count of 2 shows every card of the name is listed and
        // Brinecat is not.
        TestCards.store(TestCards.card("t-1", "Ashfox"), TestCards.card("t-2", "Ashfox"), TestCards.card("t-3", "Brinecat"))
        val activity = openSearch()

        TestCards.holder(activity.findViewById(ViewIds.recycleCardName), names(activity)!!.indexOf("Ashfox")).itemView.performClick()

        TestCards.waitFor("the results grid") { activity.currentFragment is CardListFragment }
        TestCards.waitFor("the stored cards") { TestCards.results(activity)?.itemCount == 2 }
        assertEquals(listOf("Ashfox", "Ashfox"), TestCards.resultNames(activity))
    }

    @Test
    fun submittingNamesTheStubKnowsStoresAndShowsTheirCards() {
        StubServer.start()
        // The sets were synced today, so only the searches fetch cards.
        ControlRepository(RuntimeEnvironment.getApplication()).insertControl(9, DateFormat.getDateInstance().format(Date()))
        // One stored card so the names list is not empty and openSearch can go on.
        TestCards.store(TestCards.card("t-1", "Ashfox"))
        // Kept with duplicates, unlike the names list, because the number of cards per name is
        // what is checked.
        val stubNames = StubServer.data().getAsJsonArray("cards").map { it.asJsonObject["name"].asString }
        val activity = openSearch()

        for (name in listOf("Gemmaw", "Prismhorn")) {
            // Each name starts with no stored card, so the cards found later must have come from
            // the search.
            assertTrue(TestCards.db().cardDao.findByName(name).isEmpty())
            // The first submit is the search screen's, the second the results grid's.
            searchBox(activity).setText(name)
            searchBox(activity).onEditorAction(EditorInfo.IME_ACTION_SEARCH)

            // count is how many served cards carry the name; the grid must show exactly that many
            // copies, e.g. 2 served Gemmaw cards give [Gemmaw, Gemmaw].
            val count = stubNames.count { it == name }
            TestCards.waitFor("the cards of $name") { TestCards.resultNames(activity) == List(count) { name } }
            assertTrue(activity.currentFragment is CardListFragment)
            // The same count must be in the database, so the results were stored and not only
            // shown.
            assertEquals(count, TestCards.db().cardDao.findByName(name).size)
        }
    }

    @Test
    fun aNameWithNoMatchShowsSuggestionsThatSearchAgain() {
        TestCards.store(TestCards.card("t-1", "Cinderling"), TestCards.card("t-2", "Brinecat"))
        val activity = TestCards.startMain()
        // Waits for the stored names first; the suggestion expected below is one of them.
        TestCards.waitFor("the stored names") { CardStore.CardFilterState.names.isNotEmpty() }

        // Cindrling matches no stored name, so the grid has nothing to list and shows suggestions
        // and the no-item text instead.
        TestCards.openResults(activity, "Cindrling")
        val suggestions = activity.findViewById<RecyclerView>(ViewIds.recycleSuggestion)
        TestCards.waitFor("the suggestions") { suggestions.visibility == View.VISIBLE }
        assertEquals(listOf("Cinderling"), (suggestions.adapter as SuggestionAdapter).getDisplayedItems())
        // A shorter name is suggested the names that sound as if they begin with it.
        assertEquals(listOf("Cinderling"), AppUtils.findMatchingCards("Cindr"))
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(ViewIds.txtNoItem).visibility)

        // Clicking the suggestion searches again with it: the selection text becomes the suggested
        // name and the grid shows its one stored card.
        TestCards.holder(suggestions, 0).itemView.performClick()
        TestCards.waitFor("the suggested card") { TestCards.resultNames(activity) == listOf("Cinderling") }
        assertEquals("Cinderling", CardStore.SelectionState.text)
    }
}
