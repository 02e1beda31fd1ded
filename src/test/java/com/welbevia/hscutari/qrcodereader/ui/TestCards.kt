/*
 * Helpers for the Robolectric UI tests that need no server. card builds Card rows, and store and
 * stored go through the Room database QrDatabase returns. resetState and closeDatabase undo what
 * one test leaves in the static CardStore and the database singleton, so tests call the first
 * before starting MainActivity and the second after. waitFor polls the main looper so that
 * fragment transactions, adapters and results posted back from other threads are seen.
 * openResults, results, resultNames and holder then read the grid from the activity's views.
 */
package com.welbevia.hscutari.qrcodereader.ui

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.adapter.CardAdapter
import com.welbevia.hscutari.qrcodereader.core.data.QrDatabase
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.model2.CardSuperType
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the home, search and results-grid tests share: stored cards, the started app, waiting. */
object TestCards {

    /**
     * Builds a card with fixed set fields (set TST, code tst1). number is the text after the first
     * '-' of the id, so z-3 gives 3, and an id with no '-' gives the whole id. selected is true
     * only when quantity is above zero, so the two agree.
     */
    fun card(id: String, name: String, supertype: CardSuperType = CardSuperType.POKEMON, quantity: Int = 0,
             favorite: Boolean = false) = Card(
        idDb = 0, id = id, name = name, nationalPokedexNumber = null, imageUrl = null, imageUrlHiRes = null,
        number = id.substringAfter('-'), rarity = "Common", set = "TST", selected = quantity > 0, quantity = quantity,
        page = 1, favorite = favorite, types = ArrayList(), setCode = "tst1", supertype = supertype.label,
        evolvesFrom = null, subtype = "Basic", hp = "60")

    /**
     * Fetched on each call rather than held in a field, so no helper keeps a database that a
     * previous test closed.
     */
    fun db(): QrDatabase = QrDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication())

    fun store(vararg cards: Card) {
        db().cardDao.insertCardsReplace(cards.toList())
    }

    fun stored(id: String): Card? = db().cardDao.findById(id)

    /** The process-wide state the screens share, as a fresh start has it. */
    fun resetState() {
        CardStore.CardListHolder.cardList = emptyList()
        // names starts empty, so tests waiting for isNotEmpty pass only once the app has filled
        // it.
        CardStore.CardFilterState.names = arrayListOf()
        CardStore.SelectionState.text = ""
        CardStore.SelectionState.flag = false
        CardStore.SetHolder.model = null
    }

    fun closeDatabase() {
        // Closes the open instance, if any, and clears the singleton, so the next test does not
        // reuse a closed database.
        QrDatabase.getInstance()?.close()
        QrDatabase.setInstance(null)
    }

    fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Runs the main looper (and its frames) until the condition holds; Room and Rx work on their own threads. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            // idleFor also moves the looper's clock 20 ms, so delayed posts and frame callbacks
            // run, not only work already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            // The real sleep gives other threads time to finish before the next check; at 20 ms a
            // round, that is at most about 3000 rounds before the 60 s limit.
            Thread.sleep(20)
        }
    }

    /** Opens the results grid for a name, as the search screen does. */
    fun openResults(activity: MainActivity, name: String) {
        // Set before the fragment is made, since CardListFragment gets no argument and takes the
        // name from CardStore.
        CardStore.SelectionState.text = name
        activity.changeFragment(CardListFragment())
        // Only the fragment's type is checked here; the grid's content is left to the caller's own
        // wait.
        waitFor("the results grid") { activity.currentFragment is CardListFragment }
    }

    /**
     * Null while no recyclerView is on screen or its adapter is unset; the nullable cast lets
     * callers poll without failing.
     */
    fun results(activity: MainActivity) =
        activity.findViewById<RecyclerView>(ViewIds.recyclerView)?.adapter as CardAdapter?

    fun resultNames(activity: MainActivity) = results(activity)?.getDisplayedItems()?.map { it.name.orEmpty() }

    /** The laid-out row at that position. */
    fun holder(recyclerView: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // Null until the row is laid out, which can take more than one frame after the adapter
        // changes.
        waitFor("row $position") { recyclerView.findViewHolderForAdapterPosition(position) != null }
        return recyclerView.findViewHolderForAdapterPosition(position)!!
    }
}
