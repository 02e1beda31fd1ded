/*
 * Hosts the app's screen navigation through one container, R.id.fragment_manager: changeFragment
 * replaces its content, while showFragment and showTrackerFragment stack a fragment on top. Each
 * screen change also keeps the shared CardStore state, the app bar and the search view in step
 * with what is shown. onBackPressed first lets an open search view take the press. Otherwise it
 * clears the state tied to the fragment being left, then the default back handling pops it.
 */
package com.welbevia.hscutari.qrcodereader.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.ferfalk.simplesearchview.SimpleSearchView
import com.google.android.material.appbar.AppBarLayout
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.EventLogger
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.ui.CardListFragment
import com.welbevia.hscutari.qrcodereader.ui.activity.SearchFragment
import com.welbevia.hscutari.qrcodereader.filter.FilterFragment
import com.welbevia.hscutari.qrcodereader.fragment.CardFragment
import com.welbevia.hscutari.qrcodereader.carddetail.CardDetailFragment
import com.welbevia.hscutari.qrcodereader.cardproperty.CardSetFragment
import com.welbevia.hscutari.qrcodereader.deckview.DeckFragment
import com.welbevia.hscutari.qrcodereader.ui.fragment.favorites.FavoritesFragment
import com.welbevia.hscutari.qrcodereader.ui.scanText.ScanTextFragment
import com.welbevia.hscutari.qrcodereader.model2.runSafely

open class NavigationActivity : AppCompatActivity() {

    /**
     * Lookup cache for getCachedView. getOrPut treats a stored null as absent, so an id with no
     * matching view is looked up again on every call.
     */
    private val cachedViews = HashMap<Int, View?>()

    /**
     * The view with this id, looked up once and then kept.
     */
    fun getCachedView(id: Int): View? = cachedViews.getOrPut(id) { findViewById(id) }

    /**
     * Logs the fragment class, hides the app bar and closes the search view. It then replaces the
     * container's content and records the change under backStack, so Back restores the previous
     * screen.
     */
    fun changeFragment(fragment: Fragment, backStack: String = "SCAN_APP"){
        EventLogger(baseContext).logEvent("show_fragment", mapOf("class_name" to fragment.javaClass.name))
        (this as MainActivity).findViewById<AppBarLayout>(ViewIds.appbar).visibility = View.GONE
        findViewById<SimpleSearchView>(ViewIds.searchView).closeSearch()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_manager, fragment,
                fragment.tag)
            addToBackStack(backStack)
            setTransition(FragmentTransaction.TRANSIT_NONE)
            commit()
        }
    }

    /**
     * The card goes into CardStore, with highlights cleared, before the detail fragment is
     * created. The detail is added over the current screen with a back stack entry, so Back
     * returns to that screen.
     */
    fun openCard(card: Card) {
        CardStore.selectedCard = card
        CardStore.setHighlights(null)
        showTrackerFragment(CardDetailFragment())
    }

    /**
     * Adds over the current content but records no back stack entry for the add.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_manager, fragment,
                fragment.tag)
            setTransition(FragmentTransaction.TRANSIT_NONE)
            commit()
        }
    }

    /**
     * Like showFragment, but the add is recorded under "tracker_card". Because add leaves the
     * fragment beneath in place, a back press uncovers it.
     */
    fun showTrackerFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_manager, fragment,
                fragment.tag)
            addToBackStack("tracker_card")
            commit()
        }
    }

    /**
     * Pops only the top back stack entry, inside runSafely.
     */
    fun clearBackStack() {
        runSafely { supportFragmentManager.popBackStack() }
    }

    /**
     * The fragment FragmentManager finds for the shared container, which after an add is the
     * newest one. This lets onBackPressed see the screen being left.
     */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.fragment_manager)

    override fun onBackPressed() {
        val searchView = findViewById<SimpleSearchView>(ViewIds.searchView)
        // True when the search view was open and this press closed it. In that case only the
        // subtitle is cleared.
        var isCloseSearchView = searchView.onBackPressed()

        if (isCloseSearchView) {
            (this as? MainActivity)?.findViewById<Toolbar>(ViewIds.toolbar)?.setSubtitle("")
            return
        }
        (this as MainActivity).findViewById<AppBarLayout>(ViewIds.appbar).visibility = View.GONE
        searchView.closeSearch()
        CardStore.SelectionState.flag = false

        // Runs before super.onBackPressed, so currentFragment is still the screen being left.
        when (currentFragment) {
            is CardListFragment -> {
                CardStore.SelectionState.text = ""
                (this as? MainActivity)?.findViewById<Toolbar>(ViewIds.toolbar)?.setSubtitle("")
            }
            is CardFragment -> {
                CardStore.CardFilterState.allCards.clear()
            }
            is CardDetailFragment -> {
                // The app bar is shown again only when CardStore reports no update.
                if (!CardStore.isUpdated()) {
                    (this as MainActivity).findViewById<AppBarLayout>(ViewIds.appbar).visibility = View.VISIBLE
                } else {
                    (this as MainActivity).findViewById<AppBarLayout>(ViewIds.appbar).visibility = View.GONE
                }
            }
            is FilterFragment -> {
                (this as MainActivity).findViewById<AppBarLayout>(ViewIds.appbar).visibility = View.VISIBLE
            }
            is ScanTextFragment -> {
                // The fragment decides: default back handling runs only when handleBackPressed
                // returns true. The shared call below is skipped either way.
                if ((currentFragment as ScanTextFragment).handleBackPressed()) {
                    super.onBackPressed()
                }
                return
            }
            is DeckFragment, is FavoritesFragment -> {
                CardStore.FilterOptions.reset()
            }
            is SearchFragment -> {
                findViewById<Toolbar>(ViewIds.toolbar).setSubtitle("")
            }
            is CardSetFragment -> {
                findViewById<Toolbar>(ViewIds.toolbar).setSubtitle("")
                CardStore.FilterOptions.reset()
            }
        }

        super.onBackPressed()
    }
}
