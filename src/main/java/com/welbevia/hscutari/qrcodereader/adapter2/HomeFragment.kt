/*
 * Builds the home screen: a swipeable carousel of random cards above a two-column grid of menu
 * entries that open other screens. onCreateView creates the adapters and the CardViewModel from
 * four repositories, registers the LiveData observers, then inflates the layout. onViewCreated
 * writes the period and view mode into the shared card store, wires the header buttons and the
 * menu, and asks the model to load random cards. Observers refill the carousel and write counters
 * under the menu entries, which they find by title. LiveData delivers values only once the
 * fragment is started, so the observers run after setupMenu has filled the menu list.
 */
package com.welbevia.hscutari.qrcodereader.adapter2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.adapters.displayedItems
import com.welbevia.hscutari.qrcodereader.cards.CardRepository
import com.welbevia.hscutari.qrcodereader.cards.PriceFetcher
import com.welbevia.hscutari.qrcodereader.cards.ScanRepository
import com.welbevia.hscutari.qrcodereader.cards.SetRepository
import com.welbevia.hscutari.qrcodereader.CardStore.CardFilterState
import com.welbevia.hscutari.qrcodereader.CardStore.CardListHolder
import com.welbevia.hscutari.qrcodereader.CardStore.SelectionState as DeckState
import com.welbevia.hscutari.qrcodereader.CardStore.FilterOptions.reset as resetState
import com.welbevia.hscutari.qrcodereader.CardStore.setPeriod
import com.welbevia.hscutari.qrcodereader.CardStore.setSelectedCard
import com.welbevia.hscutari.qrcodereader.CardStore.setViewMode
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.model.Control
import com.welbevia.hscutari.qrcodereader.model.Files
import com.welbevia.hscutari.qrcodereader.model.MenuModel
import com.welbevia.hscutari.qrcodereader.model.SetModel
import com.welbevia.hscutari.qrcodereader.model2.NavItem
import com.welbevia.hscutari.qrcodereader.model2.PromoType
import com.welbevia.hscutari.qrcodereader.model2.TimePeriod
import com.welbevia.hscutari.qrcodereader.ui.activity.SearchFragment
import com.welbevia.hscutari.qrcodereader.ui.base.BaseActivity
import com.welbevia.hscutari.qrcodereader.ui.base.CardListFragment
import com.welbevia.hscutari.qrcodereader.ui.info.InfoFragment
import com.welbevia.hscutari.qrcodereader.deckview.DeckFragment
import com.welbevia.hscutari.qrcodereader.setlist.SetFragment
import com.welbevia.hscutari.qrcodereader.property.filedata.ScannerFragment
import com.welbevia.hscutari.qrcodereader.ui.scanText.ScanTextFragment
import com.welbevia.hscutari.qrcodereader.viewmodel.cards.CardViewModel
import com.welbevia.hscutari.qrcodereader.viewmodel.cards.CardViewModelFactory
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

class HomeFragment : CardListFragment() {

    /**
     * Created in onCreateView through a factory; it is lateinit, so nothing may use it before that
     * call.
     */
    private lateinit var model: CardViewModel

    /**
     * Created once in onCreateView and attached again to the carousel each time random cards
     * arrive.
     */
    private lateinit var adapter: CardAdapter

    private lateinit var menuAdapter : MenuAdapter

    /**
     * Stays empty until setupMenu runs; the counter observers search it by title, so before that
     * they match nothing.
     */
    private var menuItems: List<MenuModel> = emptyList()

    private fun setupHeaderButtons() {
        requireView().findViewById<ImageView>(ViewIds.imgInfo).setOnClickListener {
            (activity as BaseActivity).changeFragment(InfoFragment())
        }
        // Clears the shared card list before asking for new random cards; the new cards reach the
        // screen through the randomCards observer.
        view?.findViewById<ImageView>(ViewIds.imgCalendar)?.setOnClickListener {
            CardListHolder.setCardList(emptyList())
            model.loadRandomCards()
        }
    }

    private fun observeModel() {
        // A null list is ignored. Each non-null list attaches the adapter again, replaces its
        // items and resets the transformer.
        model.randomCards.observe(viewLifecycleOwner, Observer<List<Card>> {
            cards ->

            cards?.let { it ->
                requireView().findViewById<DiscreteScrollView>(ViewIds.recycleCards).run{
                    adapter = this@HomeFragment.adapter
                    this@HomeFragment.adapter.setItems(it)
                    // Items shrink to 80% of their size at the sides and reach full size at the
                    // center, scaled around their own centers.
                    setItemTransformer(ScaleTransformer.Builder()
                        .setMaxScale(1F)
                        .setMinScale(0.8F)
                        .setPivotX(Pivot.X.CENTER)
                        .setPivotY(Pivot.Y.CENTER)
                        .build())
                    setSlideOnFling(true)

                }

                // The click listener is set again on every emission and replaces the previous one.
                adapter.setOnCardClickListener {
                    card -> setSelectedCard(card)
                    // A new ArrayList copy is stored, so later changes to the adapter's items do
                    // not change the stored filter list. The detail screen then has the whole
                    // carousel list next to the selected card.
                    CardFilterState.setFilteredCards(ArrayList(adapter.displayedItems))
                    openCardDetail(card, true)
                }
            }
        })

        // Menu entries are matched by their title to update the counters shown under them
        model.favorites.observe(viewLifecycleOwner, Observer<List<Card>> { cards ->
            val item = menuItems.firstOrNull { it.name == getString(R.string.favorites) }
            // For example, three favorites give "3 Cards". The entry is changed in place, so the
            // whole list is passed to the adapter again to redraw it.
            item?.description = "${cards.size} Cards"
            menuAdapter.setItems(menuItems)
        })

        model.deck.observe(viewLifecycleOwner, Observer<List<Card>> { cards ->
            val item = menuItems.firstOrNull{it.name == getString(R.string.deck) }
            item?.description = "${cards.size} Cards"
            menuAdapter.setItems(menuItems)
        })

        model.files.observe(viewLifecycleOwner, Observer<List<Files>> {
                files ->
            val item = menuItems.firstOrNull { it.name == getString(R.string.scan_qr_code) }
            item?.description = "${files.size} Codes"
            menuAdapter.setItems(menuItems)
        })

        model.sets.observe(viewLifecycleOwner, Observer<List<SetModel>> { sets ->
            val item = menuItems.firstOrNull {it.name == getString(R.string.search_by_set)}
            item?.description = "${sets.size} Sets"
            menuAdapter.setItems(menuItems)
        })

        // Only a non-null control starts the loading of sets; the sets observer above then updates
        // the set counter.
        model.setControl.observe(viewLifecycleOwner, Observer<Control> {
            control ->
            control?.let{
                model.initializeSets()
            }
        })
    }

 /**
  * The grid has two columns and six entries. Each entry's type is a NavItem index, which the click
  * listener below turns into a fragment.
  */
 private fun setupMenu() {
     requireView().findViewById<RecyclerView>(ViewIds.recyclerMenu).run {
         adapter = menuAdapter
         layoutManager = GridLayoutManager(this@HomeFragment.context, 2)
     }

     // Only the name search has a fixed description; the others start empty until an observer
     // fills in a count. Detect card has no observer, so it stays empty.
     menuItems = listOf(
         MenuModel(
             NavItem.SEARCH_NAME.index,
             R.drawable.ic_search_black,
             R.color.white,
             getString(R.string.search_by_name),
             "+500 Cards"
         ),
         MenuModel(
             NavItem.SET.index,
             R.drawable.ic_set_gray,
             R.color.white,
             getString(R.string.search_by_set),
             ""
         ),
         MenuModel(
             NavItem.FAVORITES.index,
             R.drawable.ic_pokeball_menu,
             R.color.white,
             getString(R.string.favorites),
             ""
         ),
         MenuModel(
             NavItem.DECK.index,
             R.drawable.ic_deck_white,
             R.color.white,
             getString(R.string.deck),
             ""
         ),
         MenuModel(
             NavItem.SCAN.index,
             R.drawable.ic_qr_scanner,
             R.color.white,
             getString(R.string.scan_qr_code),
             ""
         ),
         MenuModel(
             NavItem.DETECT_CARD.index,
             R.drawable.ic_scan_card,
             R.color.white,
             getString(R.string.detect_pokemon_card),
             ""
         )
     )

     // A type with no matching branch yields null, and the click does nothing.
     menuAdapter.setItemClickListener { item ->
         val fragment: Fragment? = when (item.type) {
             NavItem.SEARCH_NAME.index   -> SearchFragment()
             NavItem.SET.index         -> SetFragment()
             NavItem.FAVORITES.index -> com.welbevia.hscutari.qrcodereader.ui.menu.favorites.CardListFragment()
             // The flag is set in the shared selection state before the deck screen is created.
             NavItem.DECK.index -> {
                 DeckState.setFlag(true)
                 DeckFragment()
             }
             NavItem.DETECT_CARD.index -> ScanTextFragment()
             NavItem.SCAN.index -> ScannerFragment()
             else                      -> null
         }

         fragment?.let { (activity as BaseActivity).changeFragment(it) }
     }

     menuAdapter.setItems(menuItems)
 }


    /**
     * Replaces this screen with the card list screen through the hosting BaseActivity.
     */
    fun showCardResults() {
        (activity as BaseActivity).changeFragment(
            com.welbevia.hscutari.qrcodereader.ui.CardListFragment()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // The `!!` calls throw if the fragment is not attached to a context.
        menuAdapter = MenuAdapter(context!!)

        val priceFetcher = PriceFetcher(context!!, activity as MainActivity)
        val cardRepository = CardRepository(context!!, activity!! as MainActivity)
        val scanRepository = ScanRepository(context!!)
        val setRepository = SetRepository(context!!)
        val factory = CardViewModelFactory(priceFetcher, cardRepository, scanRepository, setRepository)
        // The provider is scoped to this fragment, so it returns the same model across
        // configuration changes, and the factory is used only the first time.
        model = ViewModelProvider(this, factory).get(CardViewModel::class.java)

        adapter = CardAdapter(context!!)

        // Observers are registered before the layout exists; their view lookups run only when a
        // value is delivered, which is after onViewCreated.
        observeModel()
        return inflater.inflate(R.layout.fragment_principal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The period and view mode in the shared store are reset each time the view is created,
        // before the menu is built and cards load.
        setPeriod(TimePeriod.DAY)
        setViewMode(PromoType.HIGHLIGHT)
        setupHeaderButtons()
        setupMenu()
        // The model is checked first and the filter options are reset before random cards are
        // requested.
        model.checkReady()
        resetState()
        model.loadRandomCards()
    }
}
