package com.welbevia.hscutari.qrcodereader

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.ferfalk.simplesearchview.SimpleSearchView
import com.welbevia.hscutari.qrcodereader.adapter2.HomeFragment
import com.welbevia.hscutari.qrcodereader.base.NavigationActivity
import com.welbevia.hscutari.qrcodereader.cardlist.CardViewModel
import com.welbevia.hscutari.qrcodereader.cardlist.CardViewModelFactory
import com.welbevia.hscutari.qrcodereader.cards.CardNameUpdater
import com.welbevia.hscutari.qrcodereader.cards.CardRepository
import com.welbevia.hscutari.qrcodereader.cards.DeckListPdf
import com.welbevia.hscutari.qrcodereader.cards.PriceFetcher
import com.welbevia.hscutari.qrcodereader.cards.SetRepository
import com.welbevia.hscutari.qrcodereader.cards.TcgRepository
import com.welbevia.hscutari.qrcodereader.cards.TranslationUpdater
import com.welbevia.hscutari.qrcodereader.core.data.repository.CardRepository as StoredCards
import com.welbevia.hscutari.qrcodereader.viewmodel.tcg.TcgViewModel
import com.welbevia.hscutari.qrcodereader.viewmodel.tcg.TcgViewModelFactory

/**
 * The launcher activity: the app bar with the search view over the fragment container, which shows HomeFragment
 * first. At launch the set list is synced from the card API, and the stored cards' names are kept for the search by name.
 */
class MainActivity : NavigationActivity() {

    private lateinit var tcgViewModel: TcgViewModel
    private lateinit var cardViewModel: CardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        tcgViewModel = ViewModelProvider(this, TcgViewModelFactory(TcgRepository(this))).get(TcgViewModel::class.java)
        val cardRepository = CardRepository(this, this)
        cardViewModel = ViewModelProvider(this, CardViewModelFactory(cardRepository, PriceFetcher(this, this),
            TranslationUpdater(this), SetRepository(this), DeckListPdf(this), CardNameUpdater(this))).get(CardViewModel::class.java)
        cardRepository.refreshSets()
        // The names of the stored cards, which the search by name lists and suggests from, read again whenever cards are stored.
        StoredCards(this).searchCardsLive("").observe(this) { cards ->
            CardStore.CardFilterState.names = ArrayList(cards.mapNotNull { it.name }.toSortedSet())
        }
        if (savedInstanceState == null) {
            showFragment(HomeFragment())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        findViewById<SimpleSearchView>(ViewIds.searchView).setMenuItem(menu.findItem(R.id.action_search))
        return true
    }

    /**
     * Downloads the price data: the token, then the price API's groups, stored on the sets; then saves the held set's
     * card images for offline use (none when no set is held). The held set is read again first: the download saves it
     * whole, and an older copy would wipe the group it was given.
     */
    fun refreshViewModel() {
        tcgViewModel.fetchCollection {
            CardStore.SetHolder.model = CardStore.SetHolder.model?.code?.let { SetRepository(this).findSet(it) }
            cardViewModel.downloadSelectedSet()
        }
    }
}
