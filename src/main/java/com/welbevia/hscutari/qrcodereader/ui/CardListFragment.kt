/*
 * Shows the cards returned by a name search in a grid, with a horizontal strip of suggested names
 * when the search finds nothing and one counter for each supertype. onViewCreated builds the view
 * model and adapters, wires the activity's search box, then observeCards subscribes to cardsByName
 * and asks for the text stored in CardStore.SelectionState. Each non-empty result replaces the
 * cards field, is filtered by query, sorted by the SORT_TYPE preference and gets quantity and
 * selected copied from CardStore.cards, while StatsComputation fills CardStore.FilterOptions. The
 * helpers call requireView(), so they only work while the fragment has a view.
 */
package com.welbevia.hscutari.qrcodereader.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ferfalk.simplesearchview.SimpleSearchView
import com.google.android.material.appbar.AppBarLayout
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.EventLogger
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.cards.CardNameUpdater
import com.welbevia.hscutari.qrcodereader.cards.CardRepository
import com.welbevia.hscutari.qrcodereader.cards.DeckListPdf
import com.welbevia.hscutari.qrcodereader.cards.PriceFetcher
import com.welbevia.hscutari.qrcodereader.cards.SetRepository
import com.welbevia.hscutari.qrcodereader.cards.TranslationUpdater
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.model2.AppUtils
import com.welbevia.hscutari.qrcodereader.model2.CardSuperType
import com.welbevia.hscutari.qrcodereader.model2.getBooleanPreference
import com.welbevia.hscutari.qrcodereader.model2.getStringPreference
import com.welbevia.hscutari.qrcodereader.model2.setBooleanPreference
import com.welbevia.hscutari.qrcodereader.adapter.CardAdapter
import com.welbevia.hscutari.qrcodereader.adapter.SuggestionAdapter
import com.welbevia.hscutari.qrcodereader.adapters.ScreenSizeChecker
import com.welbevia.hscutari.qrcodereader.adapters.allItems
import com.welbevia.hscutari.qrcodereader.adapters.displayedItems
import com.welbevia.hscutari.qrcodereader.ui.base.BaseCardListFragment
import com.welbevia.hscutari.qrcodereader.dialog.CardDialog
import com.welbevia.hscutari.qrcodereader.cardlist.CardViewModel
import com.welbevia.hscutari.qrcodereader.cardlist.CardViewModelFactory
import java.util.Locale

/**
 * Fragmento con la lista de cartas.
 * Muestra las cartas con filtros, buscador y sugerencias.
 * Soporta búsqueda por nombre, filtro por tipo de carta (contadores inferiores),
 * ordenación según la preferencia guardada, precio según preferencia
 * y modo selección de cartas.
 */
class CardListFragment : BaseCardListFragment() {

    /**
     * Obtained in onViewCreated; it answers name searches through cardsByName and stores edited or
     * favourite cards through saveCard.
     */
    private lateinit var model: CardViewModel

    /**
     * Feeds the horizontal suggestion strip; tapping an entry runs updateSuggestions with that
     * name.
     */
    private lateinit var adapterSuggestion: SuggestionAdapter

    /**
     * Rebuilt by every setupViews call, so it always belongs to the current view's grid.
     */
    private lateinit var adapter: CardAdapter

    /**
     * Raised to 4 on screens that fit TABLET_7IN and never set back to 3 by this class.
     */
    private var spanCount = 3 // columnas de la cuadrícula
    /**
     * Cleared and refilled on each change of the search text before it is handed to the adapter.
     */
    private val searchResults = mutableListOf<Card>()

    /**
     * Last non-empty list from cardsByName. As a fragment field it outlives the view, which lets
     * onViewCreated redraw it after the view is recreated.
     */
    private val cards = arrayListOf<Card>()
    /**
     * Text that applyFilterAndSort and filterByQuery match against card names, ignoring case in
     * the default locale.
     */
    private var query = ""



    /** Configura título, adapters, búsqueda y filtros rápidos.
     * Usa CardViewModelFactory. */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The app bar belongs to MainActivity, so this fragment sets the activity's title and
        // makes the bar visible again.
        activity?.title = getString(R.string.card_selector)
        // The unchecked cast means the fragment can only be hosted by MainActivity; any other host
        // throws ClassCastException here.
        val mainActivity = activity as MainActivity
        val appbar = mainActivity.findViewById<AppBarLayout>(ViewIds.appbar)
        appbar.visibility = View.VISIBLE
        // The dependencies are built on every onViewCreated, but ViewModelProvider only calls the
        // factory when no CardViewModel exists yet for this fragment, so later copies go unused.
        val cardRepository = CardRepository(context!!, mainActivity)
        val priceFetcher = PriceFetcher(context!!, mainActivity)
        val translationUpdater = TranslationUpdater(context!!)
        val setRepository = SetRepository(context!!)
        val deckListPdf = DeckListPdf(context!!)
        val cardNameUpdater = CardNameUpdater(context!!)

        val factory = CardViewModelFactory(
            cardRepository,
            priceFetcher,
            translationUpdater,
            setRepository,
            deckListPdf,
            cardNameUpdater,
        )
        // This must run before setupViews, which builds the GridLayoutManager from spanCount.
        if (ScreenSizeChecker.fits(resources, ScreenSizeChecker.ScreenSize.TABLET_7IN) && spanCount != 4) {
            spanCount = 4
        }
        model = ViewModelProvider(this, factory)[CardViewModel::class.java]


        // setupViews creates the adapter, so it must precede the redraw below and every listener
        // that touches adapter.
        setupViews()

        // The all-cards icon starts highlighted, matching the unfiltered list.
        setHighlightedImage(requireView().findViewById(ViewIds.imgDeckBottom))

        setupClickListeners()
        requireView().findViewById<ImageButton>(ViewIds.btnChartDeckCards).visibility = View.GONE

        // A non-empty list means this fragment loaded cards before its view was recreated. They
        // are redrawn from memory and scrolled to the selected card; the new view still needs its
        // observer and handlers.
        if (cards.isNotEmpty()) {
            applyFilterAndSort(cards, ordered = false)
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).scrollToPosition(
                adapter.displayedItems.indexOf(CardStore.selectedCard))
        }
        // observeCards also starts the query for the stored text.
        observeCards()
        // The filter buttons are bound last; their click handlers read adapter.allItems, which is
        // filled by the steps above.
        setupScrollListener()
        bindFilterButtons()


    }

    /**
     * Each supertype has an icon and a counter; tapping either one highlights the icon and
     * filters. A null type shows every card.
     */
    private fun bindFilterButtons() {
        bindFilter(requireView().findViewById(ViewIds.imgDeckBottom), requireView().findViewById(ViewIds.imgDeckBottom), null)
        bindFilter(requireView().findViewById(ViewIds.txtDeckCardNumber), requireView().findViewById(ViewIds.imgDeckBottom), null)
        bindFilter(requireView().findViewById(ViewIds.imgPokemonBottom), requireView().findViewById(ViewIds.imgPokemonBottom), CardSuperType.POKEMON)
        bindFilter(requireView().findViewById(ViewIds.txtPokemonNumber), requireView().findViewById(ViewIds.imgPokemonBottom), CardSuperType.POKEMON)
        bindFilter(requireView().findViewById(ViewIds.imgTrainerBottom), requireView().findViewById(ViewIds.imgTrainerBottom), CardSuperType.TRAINNER)
        bindFilter(requireView().findViewById(ViewIds.txtTrainerNumber), requireView().findViewById(ViewIds.imgTrainerBottom), CardSuperType.TRAINNER)
        bindFilter(requireView().findViewById(ViewIds.imgEnergyBottom), requireView().findViewById(ViewIds.imgEnergyBottom), CardSuperType.ENERGY)
        bindFilter(requireView().findViewById(ViewIds.txtEnergyNumber), requireView().findViewById(ViewIds.imgEnergyBottom), CardSuperType.ENERGY)
    }

    private fun setupViews() {

        // The price preference and the offline flag are fixed when the adapter is built; the
        // offline flag falls back to false when SetHolder has no model.
        val showPrice = getBooleanPreference(activity!!, "SHOW_PRICE")

        val isOffline = CardStore.SetHolder.model?.isOffline ?: false
        adapter = CardAdapter(context!!, showPrice, isOffline, false)
        adapter.setEmptyView(requireView().findViewById(ViewIds.txtNoItem))
        adapter.setProgressView(requireView().findViewById(ViewIds.progressCard))
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.setAdapter(adapter)

        setupSortListeners(adapter)

        applyFiltersAndSort(cards, adapter)
        // The displayed list is copied into CardStore before the detail opens, so the detail gets
        // the list in the order the grid shows it.
        adapter.setOnItemClick {
            CardStore.CardFilterState.filteredCards = ArrayList(adapter.displayedItems)
            openCardDetail(it)

        }


        recyclerView.setLayoutManager(GridLayoutManager(context!!, spanCount))

        adapterSuggestion = SuggestionAdapter(context!!)

        val recycleSuggestion =
            requireView().findViewById<RecyclerView>(ViewIds.recycleSuggestion)
        val layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.HORIZONTAL, false)

        // A suggestion tap reruns the search with the suggested name.
        adapterSuggestion.setOnItemClick {
            updateSuggestions(name = it)
        }
        recycleSuggestion.setLayoutManager(layoutManager)
        recycleSuggestion.adapter = adapterSuggestion
        // The strip stays hidden until showEmptyState reveals it.
        recycleSuggestion.visibility = View.GONE
        // Called last because it registers the adapter's favourite and details callbacks, which
        // need adapter to exist.
        setupSearchListeners()
    }

    /**
     * Does nothing when no text is stored. Otherwise the stored text is written into the search
     * box first, because searchCards reads the box and not CardStore.
     */
    private fun applyQuery() {
        if (CardStore.SelectionState.text.isNotEmpty()) {
            (activity as? MainActivity)?.findViewById<SimpleSearchView>(ViewIds.searchView)?.searchEditText?.setText(CardStore.SelectionState.text)
            searchCards()
        }
    }



    private fun setupSearchListeners() {
        (activity as? MainActivity)?.findViewById<SimpleSearchView>(ViewIds.searchView)?.setOnQueryTextListener(object : SimpleSearchView.OnQueryTextListener {
            override fun onQueryTextCleared(): Boolean {
                (activity as? MainActivity)?.findViewById<Toolbar>(ViewIds.toolbar)?.subtitle= ""
                return false
            }
            // Filters only the cards already loaded, without a new request; it leaves query and
            // the counters as they are.
            override fun onQueryTextChange(newText: String): Boolean {
                searchResults.clear()
                // The != false test treats a null name as a match, so cards without a name stay in
                // the list. Example: "chu" keeps "Pikachu" and "Raichu".
                val filterResults = cards.filter { card ->
                    card.name?.uppercase(Locale.getDefault())?.contains(newText.uppercase(Locale.getDefault())) != false
                }
                // Matches are ordered by number here, whatever the SORT_TYPE preference says.
                searchResults.addAll(filterResults.sortedWith(
                    kotlin.comparisons.compareBy { it.number }))
                adapter.setItems(items = searchResults)
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Stores the query and starts a remote search. The subtitle shows the query, and
                // onSearchViewShown copies it back into the box.
                CardStore.SelectionState.text = query
                searchCards()
                (activity as? MainActivity)?.findViewById<Toolbar>(ViewIds.toolbar)?.subtitle = query
                return false
            }
        })

        (activity as? MainActivity)?.findViewById<SimpleSearchView>(ViewIds.searchView)?.setOnSearchViewListener(object : SimpleSearchView.SearchViewListener {
            // A missing subtitle becomes an empty box.
            override fun onSearchViewShown() {
                (activity as? MainActivity)?.findViewById<SimpleSearchView>(ViewIds.searchView)
                    ?.searchEditText?.let { editText ->
                        editText.setText((activity as? MainActivity)?.findViewById<Toolbar>(ViewIds.toolbar)?.subtitle ?: "")
                    }

            }

            override fun onSearchViewClosed() {

            }

            override fun onSearchViewShownAnimation() {

            }

            override fun onSearchViewClosedAnimation() {

            }
        })
        // Shows a toast for the card, then saves it through the view model.
        adapter.setOnFavoriteClick { card ->
            AppUtils.showFavoriteToast(card, context!!)
            model.saveCard(card)
        }
        // Storing the card in CardStore.selectedCard lets onViewCreated scroll back to it once the
        // view is recreated.
        adapter.setOnDetailsClick { card ->
            CardStore.selectedCard = card
            val cardDialog = CardDialog(activity!!, card)
            cardDialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            cardDialog.show()
            // Whatever card the dialog passes back is saved through the view model.
            cardDialog.setCallback { model.saveCard(it) }
        }
        // Toggles the adapter's selection mode, stores the new state under SHOW_MENU and shows
        // ic_hide while selection mode is on, ic_show otherwise.
        requireView().findViewById<ImageView>(ViewIds.imgShowMenu).setOnClickListener {
            adapter.toggleSelectionMode()
            activity?.setBooleanPreference("SHOW_MENU", adapter.selectionMode)
            requireView().findViewById<ImageView>(ViewIds.imgShowMenu).setImageDrawable(
                androidx.core.content.ContextCompat.getDrawable(context!!,
                if (adapter.selectionMode) R.drawable.ic_hide else R.drawable.ic_show)
            )

        }

    }

    /**
     * Searches only when the box holds at least 2 characters; "Pi" starts a request, while "P" or
     * a missing box does nothing.
     */
    private fun searchCards() {
        val hasEnoughText = (activity as? MainActivity)?.findViewById<SimpleSearchView>(ViewIds.searchView)?.searchEditText?.text?.length?.let { length ->
            length >= 2
        } ?: false
        if (hasEnoughText) {
            // The box text becomes the stored query, so observeCards and showEmptyState see the
            // same text after the view is recreated.
            CardStore.SelectionState.text = (activity as? MainActivity)?.findViewById<SimpleSearchView>(ViewIds.searchView)?.searchEditText?.text.toString()
            // The grid is hidden and the progress bar shown until cardsByName delivers; the
            // observer reverses both.
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).visibility =
                View.GONE
            requireView().findViewById<ProgressBar>(ViewIds.progressCard).visibility =
                View.VISIBLE

            EventLogger(context!!).logEvent("search_card", hashMapOf("card_name" to CardStore.SelectionState.text))
            model.searchByName(CardStore.SelectionState.text)
        }
    }

    private fun observeCards() {
        requireView().findViewById<ImageButton>(ViewIds.btnChartDeckCards)?.visibility = View.GONE
        // Bound to viewLifecycleOwner, so the observer goes away with the view and the next
        // onViewCreated registers a new one.
        model.cardsByName.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) {
                showEmptyState()
            } else {
                requireView().findViewById<ProgressBar>(ViewIds.progressCard).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ViewIds.recycleSuggestion).visibility = View.GONE
                showCards(list)
            }
            // Stats are computed for empty results as well; runSafely receives the
            // StatsComputation object and runs it.
            if (list != null) {
                AppUtils.runSafely(StatsComputation(list))
            }
        }
        // Registered after the observer so the result of this query reaches it.
        model.setNameQuery(CardStore.SelectionState.text)
    }

    /**
     * The stored text is put back into the subtitle and the search box, so the user sees which
     * text found nothing, next to names suggested by findMatchingCards.
     */
    private fun showEmptyState() {
        val suggestions = AppUtils.findMatchingCards(CardStore.SelectionState.text)
        adapterSuggestion.setItems(suggestions)
        (activity as? MainActivity)?.findViewById<Toolbar>(ViewIds.toolbar)?.subtitle = CardStore.SelectionState.text
        (activity as? MainActivity)?.findViewById<SimpleSearchView>(ViewIds.searchView)?.searchEditText?.setText(CardStore.SelectionState.text)
        requireView().findViewById<ProgressBar>(ViewIds.progressCard).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.txtNoItem).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(ViewIds.recycleSuggestion).visibility =
            View.VISIBLE
    }

    /**
     * Each tap starts again from adapter.allItems and keeps the cards whose supertype equals the
     * type's label; a type with no label, like the null type, keeps them all.
     */
    private fun bindFilter(view: View, imageView: ImageView, type: CardSuperType?) {
        view.setOnClickListener {
            setHighlightedImage(imageView)
            if (type?.getLabel() != null) {
                val filteredCards =
                    adapter.allItems.filter {
                        it.supertype == type.getLabel()
                    }
                filterByQuery(filteredCards)
            } else {
                filterByQuery(adapter.allItems)

            }
        }
    }

    /**
     * Cards whose supertype matches none of the three labels count only in the total. Example: 10
     * cards with 6 POKEMON, 3 TRAINNER and 1 ENERGY show 10, 6, 3 and 1.
     */
    private fun updateCounts(filteredCards: List<Card>) {
        requireView().findViewById<TextView>(ViewIds.txtDeckCardNumber).text = filteredCards.size.toString()
        requireView().findViewById<TextView>(ViewIds.txtPokemonNumber).text = filteredCards.count { it.supertype == CardSuperType.POKEMON.getLabel() }.toString()
        requireView().findViewById<TextView>(ViewIds.txtTrainerNumber).text = filteredCards.count { it.supertype == CardSuperType.TRAINNER.getLabel() }.toString()
        requireView().findViewById<TextView>(ViewIds.txtEnergyNumber).text = filteredCards.count { it.supertype == CardSuperType.ENERGY.getLabel() }.toString()
    }

    private fun applyFilterAndSort(
        basicCards : List<Card>,
        ordered : Boolean

    ) {

        val filteredCards = basicCards.filter {
            it.name!!.uppercase(Locale.getDefault()).contains(query.uppercase(Locale.getDefault()))
        }
        // Unknown or missing sort options keep the order the view model delivered.
        val sortOption = activity?.getStringPreference("SORT_TYPE")
        val sorted = when (sortOption) {
            "number" -> filteredCards.sortedWith(NumberSortComparator())
            "rarity" -> filteredCards.sortedWith(RarityComparator())
            "name" -> filteredCards.sortedWith(NameComparator())
            "type" -> filteredCards.sortedWith(TypeComparator())
            "price" -> filteredCards.sortedWith(PriceComparator())
            else -> filteredCards
        }
        adapter.setItems(sorted)
        // INVISIBLE, unlike the GONE used elsewhere, keeps the bar's space in the layout.
        requireView().findViewById<ProgressBar>(ViewIds.progressCard).visibility = View.INVISIBLE

        // Counters follow the filtered, sorted list and not the full result.
        updateCounts(sorted)
        // When a card is stored in SelectionState, the grid scrolls to its position in the sorted
        // list.
        CardStore.SelectionState.card?.let {
            val recyclerView = view?.findViewById<RecyclerView>(ViewIds.recyclerView)
            recyclerView?.scrollToPosition(sorted.indexOf(it))
        }
    }

    /**
     * The result always goes to adapter.addItems ordered by number, regardless of SORT_TYPE.
     */
    private fun filterByQuery(cards: List<Card>) {
        val filteredCards = cards.filter {
            it.name!!.uppercase(Locale.getDefault()).contains(query.uppercase(Locale.getDefault()))

        }

        adapter.addItems(filteredCards.sortedWith(NumberComparator()))
    }

    /**
     * The suggestion label, the strip and the grid are hidden before the new search. INVISIBLE
     * keeps the grid's space until results arrive.
     */
    private fun updateSuggestions(name: String) {
        adapterSuggestion.clearItems()
        requireView().findViewById<TextView>(ViewIds.txtSuggestionsText).visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.recycleSuggestion).visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.INVISIBLE
        CardStore.SelectionState.text = name
        applyQuery()
    }

    /**
     * Sincroniza cantidad/marca de las cartas actualizadas
     * desde CardStore hacia la lista de cartas del fragmento.
     */
    private fun syncCardQuantities(
        basicCards: List<Card>
    ) {
        for (stored in CardStore.cards) {
            // For each stored card, the first card with the same id takes its quantity and
            // selected flag; cards missing from CardStore keep their own values.
            val card = basicCards.firstOrNull { it.id == stored.id }
            if (card != null) {
                card.quantity = stored.quantity
                card.selected = stored.selected
            }
        }
        // filter and sort copy references, so the adapter holds these same Card objects; a full
        // refresh shows the edited values.
        adapter.notifyDataSetChanged()
    }

    private fun showCards(cardList: List<Card>?) {
        // A non-empty list replaces cards, is filtered and sorted, and only then gets quantities
        // from CardStore. A null list only shows the empty text.
        if (cardList != null) {
            cards.clear()
            cards.addAll(cardList)
            if (cardList.isEmpty()) {
                requireView().findViewById<TextView>(ViewIds.txtNoItem).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(ViewIds.recyclerView).visibility =
                    View.GONE
            } else {
                requireView().findViewById<TextView>(ViewIds.txtNoItem).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ViewIds.recyclerView).visibility =
                    View.VISIBLE
                applyFilterAndSort(cards, ordered = false)
                syncCardQuantities(cards)
            }
        } else {
            requireView().findViewById<TextView>(ViewIds.txtNoItem).visibility = View.VISIBLE
        }

    }

    companion object {}

    // =====================================================================
    // Ciclo de vida
    // =====================================================================
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_card, container, false)
    }

}
