/*
 * Drives the set list screen under Robolectric against the sets StubServerTestBase serves. Each
 * test resets the shared CardStore, starts MainActivity, swaps in a SetFragment and polls the main
 * looper until the list holds three sets. The first test checks the names and the name filter,
 * then taps a row and expects CardSetFragment with that set in CardStore.SetHolder. The second
 * syncs the catalogue, grants storage permission and taps a row's download icon. It then reads the
 * result back through SetRepository, CardRepository and the app's files directory.
 */
package com.welbevia.hscutari.qrcodereader.setlist

import android.Manifest
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.cardproperty.CardSetFragment
import com.welbevia.hscutari.qrcodereader.cards.StubServerTestBase
import com.welbevia.hscutari.qrcodereader.core.data.repository.CardRepository
import com.welbevia.hscutari.qrcodereader.core.data.repository.SetRepository
import com.welbevia.hscutari.qrcodereader.model2.AppUtils
import com.welbevia.hscutari.qrcodereader.model2.SyncStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Issue 7: the set list, its name filter, opening a set and the offline download. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SetFragmentTest : StubServerTestBase() {

    @Before
    fun resetStore() = SetScreens.resetStore()

    /**
     * Returns the fragment and its list only once the adapter reports three items; fewer fails the
     * test after waitFor's 60 s limit. The lambda looks the view up again on every poll, since the
     * fragment has no view until the transaction runs.
     */
    private fun openSetList(): Pair<SetFragment, RecyclerView> {
        val activity = SetScreens.startMain()
        val fragment = SetFragment()
        activity.changeFragment(fragment)
        val list = { fragment.view?.findViewById<RecyclerView>(ViewIds.recyclerView) }
        SetScreens.waitFor("the three stub sets") { list()?.adapter?.itemCount == 3 }
        return fragment to list()!!
    }

    /**
     * Reads the adapter's displayed items rather than its rows, so filtering is seen without any
     * layout; the !! fails if the adapter has no displayed list.
     */
    private fun names(list: RecyclerView) = (list.adapter as SetAdapter).getDisplayedItems()!!.map { it.name }

    @Test
    fun setListShowsTheStubSetsAndFiltersByName() {
        val (fragment, list) = openSetList()
        // Sorted, because the test fixes which names are shown but not their order.
        assertEquals(listOf("Crystal", "Ember Shoals", "Tidal Vault"), names(list).sorted())

        // The assertion right after runs without waiting, so the filter is expected to act at once
        // on the main thread.
        fragment.requireView().findViewById<EditText>(ViewIds.searchDeckEditText).setText("tidal")
        assertEquals(listOf("Tidal Vault"), names(list))

        // A tap on the set opens its cards
        SetScreens.tapRow(list, 0)
        SetScreens.waitFor("the set's cards") { SetScreens.top(fragment.activity as MainActivity) is CardSetFragment }
        // Only one row is left after the filter, so row 0 must be that set, and its code is
        // expected to be tv1.
        assertEquals("tv1", CardStore.SetHolder.model!!.code)
    }

    @Test
    fun downloadSavesTheImagesAndMarksTheSetOffline() {
        syncCatalogue(3, 15)
        shadowOf(SetScreens.context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (_, list) = openSetList()
        // Looked up by code because the displayed order is not fixed; a -1 here would make tapRow
        // fail on its !!.
        val position = (list.adapter as SetAdapter).getDisplayedItems()!!.indexOfFirst { it.code == "tv1" }

        SetScreens.tapRow(list, position, R.id.imgDownload)

        val sets = SetRepository(context)
        // The download's result is only visible in the repository, so each poll reads the sets
        // again until isOffline turns true.
        SetScreens.waitFor("tv1 offline") { sets.getSets().first { it.code == "tv1" }.isOffline }
        val tv1 = sets.getSets().first { it.code == "tv1" }
        assertEquals(SyncStatus.DONE.value, tv1.downloadState)
        // itemDownload is expected to equal the five cards checked below, tv1-1 to tv1-5.
        assertEquals(5, tv1.itemDownload)
        val cards = CardRepository(context)
        (1..5).map { cards.getCardById("tv1-$it")!! }.forEach {
            // Each image is looked for under filesDir/cards, named by toSafeFileName of the
            // download name plus .png; a missing file has length 0, so assertTrue fails and
            // reports its path.
            val image = File(context.filesDir, "cards/" + AppUtils.toSafeFileName(it.getDownloadName()) + ".png")
            assertTrue(image.path, image.length() > 0)
        }
    }
}
