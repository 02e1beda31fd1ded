/*
 * Tests the scanned-codes list screen through MainActivity, with ScanRepository as the store.
 * Before each test the repository is cleared, three codes are scanned in and CodesFragment is
 * shown. The set-up polls until the list adapter holds three rows, so every test starts from the
 * same three codes. The tests delete one row, delete all after confirming, share the codes as
 * plain text and come back from another screen, checking both the adapter and the stored history.
 */
package com.welbevia.hscutari.qrcodereader.property

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.cards.ScanRepository
import com.welbevia.hscutari.qrcodereader.cards.StubServerTestBase
import com.welbevia.hscutari.qrcodereader.property.filedataalt.CodesFragment
import com.welbevia.hscutari.qrcodereader.ui.info.InfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The scanned codes screen. */
@RunWith(RobolectricTestRunner::class)
class CodesFragmentTest : StubServerTestBase() {

    private lateinit var activity: MainActivity
    private lateinit var fragment: CodesFragment

    @Before
    fun storeCodesAndOpenTheList() {
        val repository = ScanRepository(context)
        // Clearing first keeps codes stored by an earlier test out of the count of three.
        repository.clear()
        listOf("alpha", "beta", "gamma").forEach { repository.scanCode(it) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fragment = CodesFragment()
        activity.changeFragment(fragment)
        waitFor("the stored codes to be listed") { list().adapter?.itemCount == 3 }
    }

    @Test
    fun theListShowsTheStoredCodes() {
        // Sorted before comparing, because the tests do not fix the row order.
        val shown = (0 until 3).map { row(it).findViewById<TextView>(R.id.textView).text.toString() }
        assertEquals(listOf("alpha", "beta", "gamma"), shown.sorted())
    }

    @Test
    fun deleteRemovesOneCode() {
        // The first row's text is read before the click, so the test knows which code should
        // disappear whatever order the list uses.
        val deleted = row(0).findViewById<TextView>(R.id.textView).text.toString()
        row(0).findViewById<View>(R.id.imageButton).performClick()

        waitFor("the code to be deleted") { storedCodes().size == 2 }
        // Subtracting the deleted code leaves the two codes that should remain in storage.
        assertEquals(listOf("alpha", "beta", "gamma") - deleted, storedCodes().sorted())
        assertEquals(2, list().adapter!!.itemCount)
    }

    @Test
    fun deleteAllEmptiesTheTableAfterYes() {
        fragment.requireView().findViewById<View>(ViewIds.imgDeleteAll).performClick()
        // The delete-all icon asks first, and only the positive button empties the table.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor("the table to be emptied") { storedCodes().isEmpty() }
        // With no codes left, the empty-state text is shown.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(ViewIds.txtNoItemScanned).visibility)
    }

    @Test
    fun shareSendsAllCodesAsText() {
        fragment.requireView().findViewById<View>(ViewIds.btnShareCodes).performClick()

        // Sharing starts an activity with ACTION_SEND, and Robolectric records it rather than
        // launching it.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        // The codes are joined one per line. Blank lines are dropped before comparing, and the
        // text has to end with a newline after the last code.
        assertEquals(listOf("alpha", "beta", "gamma"), text.split("\n").map { it.trim() }.filter { it.isNotEmpty() }.sorted())
        assertTrue(text.endsWith("\n"))
    }

    @Test
    fun eachCodeIsListedOnceAfterComingBack() {
        // Leaving and coming back rebuilds the list view. The second of settling after that lets
        // any further load run, so a repeated load would show up as more than three rows.
        activity.changeFragment(InfoFragment())
        waitFor("the info screen") { activity.currentFragment is InfoFragment }
        activity.onBackPressed()
        waitFor("the list again") { activity.currentFragment === fragment && fragment.view != null && list().adapter != null }
        settle(1000)

        assertEquals(3, list().adapter!!.itemCount)
    }

    private fun list(): RecyclerView = fragment.requireView().findViewById(ViewIds.recyclerView)

    private fun row(position: Int): View {
        // Rows are laid out only after the adapter fills, so the holder can be missing right after
        // the count is reached.
        waitFor("row $position to be laid out") { list().findViewHolderForAdapterPosition(position) != null }
        return list().findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads the first list the history emits and keeps only entries that carry code text.
     */
    private fun storedCodes(): List<String> = ScanRepository(context).getHistory().blockingFirst().mapNotNull { it.FILE_DATA }

    private fun waitFor(what: String, condition: () -> Boolean) = until(what) { condition() }
}
