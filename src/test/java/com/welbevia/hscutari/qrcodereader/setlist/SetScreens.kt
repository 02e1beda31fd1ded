package com.welbevia.hscutari.qrcodereader.setlist

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.adapter.CardAdapter
import com.welbevia.hscutari.qrcodereader.cardproperty.CardSetFragment
import com.welbevia.hscutari.qrcodereader.core.data.repository.SetRepository
import com.welbevia.hscutari.qrcodereader.model.Card
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the set, set-card, filter and detail tests share: the launch, the screens and taps on list rows. */
object SetScreens {

    /** CardStore is static and outlives a test: start each one from the state of a fresh launch. */
    fun resetStore() {
        CardStore.SetHolder.model = null
        CardStore.selectedCard = null
        CardStore.CardFilterState.filteredCards.clear()
        CardStore.FilterOptions.reset()
        CardStore.FilterOptions.INSTANCE.clearAll()
    }

    fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Runs the main looper until the condition holds (60 s at most). */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    fun top(activity: MainActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragment_manager)

    /** Opens the stored set with this code the way a tap in the set list does, and waits for its cards. */
    fun openSet(activity: MainActivity, code: String, cards: Int = 5): CardSetFragment {
        CardStore.SetHolder.model = SetRepository(activity).getSets().first { it.code == code }
        val fragment = CardSetFragment()
        activity.changeFragment(fragment)
        waitFor("the cards of $code") { fragment.view != null && grid(fragment).itemCount == cards }
        return fragment
    }

    fun grid(fragment: Fragment): CardAdapter =
        fragment.requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter as CardAdapter

    fun shown(fragment: Fragment): List<Card> = grid(fragment).getDisplayedItems().orEmpty()

    /** Lays the list out as a screen would and taps the row at the position (or a view inside it). */
    fun tapRow(list: RecyclerView, position: Int, viewId: Int = View.NO_ID) {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (viewId == View.NO_ID) row else row.findViewById(viewId)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    val context get() = RuntimeEnvironment.getApplication()
}
