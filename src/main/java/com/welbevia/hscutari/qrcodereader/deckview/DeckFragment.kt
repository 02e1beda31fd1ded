/*
 * Shows a deck as a searchable grid of cards. onViewCreated sets up the toolbar, builds a
 * CardViewModel from a factory of repositories and helpers, wires the adapter and its listeners,
 * then observes the card LiveData. Each emission is copied into storedCards and allCards and
 * drives the displayed list, the four supertype counters and the FilterOptions values. allCards
 * and searchQuery are fragment fields, so they outlive a rebuilt view. The search view, the
 * supertype buttons and the first display all filter allCards by name and sort by card number, and
 * the open members let a subclass change the source, the store and the caching.
 */
package com.welbevia.hscutari.qrcodereader.deckview

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ferfalk.simplesearchview.SimpleSearchView
import com.google.android.material.appbar.AppBarLayout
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
import com.welbevia.hscutari.qrcodereader.model2.PreferencesKt.getBooleanPreference
import com.welbevia.hscutari.qrcodereader.model2.PreferencesKt.setBooleanPreference
import com.welbevia.hscutari.qrcodereader.CardStore.CardFilterState
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.CardStore.FilterOptions
import com.welbevia.hscutari.qrcodereader.CardStore.SelectionState
import com.welbevia.hscutari.qrcodereader.adapter.CardAdapter
import com.welbevia.hscutari.qrcodereader.adapters.ScreenSizeChecker
import com.welbevia.hscutari.qrcodereader.base.CardListFragment
import com.welbevia.hscutari.qrcodereader.base.NavigationActivity
import com.welbevia.hscutari.qrcodereader.cardlist.CardViewModel
import com.welbevia.hscutari.qrcodereader.cardlist.CardViewModelFactory
import com.welbevia.hscutari.qrcodereader.chart.marker.DeckAnalyticsFragment
import com.welbevia.hscutari.qrcodereader.dialog.CardDialog
import java.util.Locale

/**
 * Open so that another screen can reuse this layout and logic through the protected open members
 * and updateCounts.
 */
open class DeckFragment : CardListFragment() {

    /**
     * Created in onViewCreated before observeCards, which needs it; the click handlers only use it
     * when tapped.
     */
    private lateinit var model: CardViewModel
    /**
     * Rebuilt for every new view in setupAdapter; filterCards, filterByName and applyQueryFilter
     * all push their results into it.
     */
    private lateinit var adapter: CardAdapter

    /**
     * Holds the result of the last typed or submitted search and is handed to the adapter by
     * filterByName.
     */
    private var filteredCards: ArrayList<Card> = ArrayList()
    /**
     * Copy of the last emitted list. Because it belongs to the fragment and not the view, it still
     * holds cards when the view is rebuilt, which the cached path in onViewCreated relies on.
     */
    private val allCards: ArrayList<Card> = ArrayList()

    /**
     * Last search text. filterCards and applyQueryFilter reuse it, so a supertype tap keeps the
     * current search; it starts empty, which matches every name.
     */
    private var searchQuery = ""
    /**
     * Grid columns: 3 by default, raised to 4 on a 7-inch tablet before the layout manager is
     * built.
     */
    private var spanCount = 3
    /**
     * Request code passed with the storage permission request in exportCards.
     */
    private val requestCode = 202

    // The favourites screen (FavoritesFragment) is this screen with these members overridden.
    /** The cards shown. */
    protected open fun observedCards(model: CardViewModel): LiveData<List<Card>> = model.deckCards
    /** Where each emission is kept: the deck's cards, read by the PDF export and the search screen. */
    protected open val storedCards: ArrayList<Card> get() = CardStore.cards
    /** Whether a rebuilt view shows the cards of the last emission again instead of observing anew. */
    protected open val reusesCachedCards = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card, container, false)
    }

    /**
     * The order matters: spanCount must be set before setupAdapter builds the GridLayoutManager,
     * and the adapter must exist before the cached list is shown or the LiveData is observed,
     * since both call adapter.setItems.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialize toolbar & listeners
        val toolbarLayout = (requireActivity() as MainActivity)
            .findViewById<AppBarLayout>(ViewIds.appbar)
        // The app bar belongs to the activity and is shared across screens, so this screen shows
        // it and sets its own title.
        toolbarLayout.visibility = View.VISIBLE
        (requireActivity() as MainActivity)
            .findViewById<Toolbar>(ViewIds.toolbar)
            .title = getString(R.string.deck)

        setupClickListeners()

        // Configure UI buttons
        requireView().findViewById<ImageButton>(ViewIds.btnChartDeckCards).visibility = View.VISIBLE
        // Sharing as PDF is offered here, while the download icon stays INVISIBLE and keeps its
        // space in the layout.
        requireView().findViewById<ImageView>(ViewIds.imgSharePDF).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(ViewIds.imgDownload).visibility = View.INVISIBLE

        // A subtitle that is null, empty or a single space is normalised to "". The subtitle also
        // carries the submitted search text, which onSearchViewShown copies back into the search
        // field.
        if ((requireActivity() as MainActivity)
                .findViewById<Toolbar>(ViewIds.toolbar)
                .subtitle.isNullOrEmpty() ||
            (requireActivity() as MainActivity)
                .findViewById<Toolbar>(ViewIds.toolbar)
                .subtitle == " ") {
            (requireActivity() as MainActivity)
                .findViewById<Toolbar>(ViewIds.toolbar)
                .subtitle = ""
        }

        // Initialize dependencies
        val repository = CardRepository(requireContext(), requireActivity() as MainActivity)
        val fetcher = PriceFetcher(requireContext(), requireActivity() as MainActivity)
        val translator = TranslationUpdater(requireContext())
        val setRepository = SetRepository(requireContext())
        val exporter = DeckListPdf(requireContext())
        val cardNameUpdater = CardNameUpdater(requireContext())
        // The ViewModelProvider only uses this factory the first time; on later views of the same
        // fragment the existing CardViewModel is returned, along with its LiveData.
        val factory = CardViewModelFactory(
            /* cardRepository = */ repository,
            /* priceFetcher = */ fetcher,
            /* translationUpdater = */ translator,
            /* setRepository = */ setRepository,
            /* deckListPdf = */ exporter,
            /* cardNameUpdater = */ cardNameUpdater
        )

        // Adjust span count for small tablets
        if (ScreenSizeChecker.fits(
                resources, ScreenSizeChecker.ScreenSize.TABLET_7IN) &&
            spanCount != 4) {
            spanCount = 4
        }

        // Create ViewModel
        model = ViewModelProvider(this, factory).get(CardViewModel::class.java)

        setupAdapter()

        // Highlight the whole-deck filter
        val counter = requireView().findViewById<ImageView>(ViewIds.imgDeckBottom)
        setHighlightedImage(counter)

        // allCards is held by the fragment instance, so when the view is rebuilt the cached list
        // is shown at once; the new view observes the ViewModel for later changes all the same.
        if (allCards.isNotEmpty() && reusesCachedCards) {
            // Shows the cached list at once, filtered by the kept searchQuery, then scrolls to the
            // card stored in CardStore.selectedCard.
            filterCards(allCards, false)
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
                .scrollToPosition(adapter.getDisplayedItems()!!.indexOf(CardStore.selectedCard))
        }
        // Observing with viewLifecycleOwner ties the observer to this view, so a rebuilt view
        // registers a new one and the old one is removed with the old view.
        observeCards()
        setupScrollListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupAdapter() {
        // Prices are shown only outside Brazil and only when the SHOW_PRICE preference is on; in
        // Brazil the preference is not read.
        val useBazaar = AppUtils.isBrazil(requireContext())
        val showPrices = if (!useBazaar) getBooleanPreference(requireActivity(), "SHOW_PRICE") else false

        adapter = CardAdapter(
            /* context = */ requireContext(),
            /* showPrices = */ showPrices,
            /* useBazaar = */ false,
            /* showRemainingQuantity = */ false
        )

        adapter.setEmptyView(requireView().findViewById(ViewIds.txtNoItem))
        adapter.setProgressView(requireView().findViewById(ViewIds.progressCard))

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter

        // Configure RecyclerView layout
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = layoutManager

        // Sort listeners are bound to the new adapter, as each view gets a new one.
        setupSortListeners(adapter)

        // Configure click listeners
        adapter.setOnItemClickListener { card ->
            CardFilterState.setFilteredCards(ArrayList(adapter.getDisplayedItems()!!))
            openCardDetail(card)
        }

        setupListeners()
    }

    /**
     * Called from setupAdapter, so the adapter it binds to already exists.
     */
    private fun setupListeners() {
        // Filter the deck while typing in the search view
        (activity as? MainActivity)
            ?.findViewById<SimpleSearchView>(ViewIds.searchView)
            ?.apply {
                setOnQueryTextListener(object : SimpleSearchView.OnQueryTextListener {
                    // Filters on every keystroke; returning false leaves the search view's own
                    // handling of the event in place.
                    override fun onQueryTextChange(newText: String): Boolean {
                        filterByName(newText)
                        return false
                    }
                    // A submitted query becomes the toolbar subtitle, which shows the active
                    // search once the view closes.
                    override fun onQueryTextSubmit(query: String): Boolean {
                        filterByName(query)
                        (activity as? MainActivity)
                            ?.findViewById<Toolbar>(ViewIds.toolbar)
                            ?.subtitle = query
                        return false
                    }
                    // Clearing the field only blanks the subtitle; the list is narrowed again by
                    // the onQueryTextChange call for the empty text.
                    override fun onQueryTextCleared(): Boolean {
                        (activity as? MainActivity)
                            ?.findViewById<Toolbar>(ViewIds.toolbar)
                            ?.subtitle = ""
                        return false
                    }
                })
            }

        // Search view state
        (activity as? MainActivity)
            ?.findViewById<SimpleSearchView>(ViewIds.searchView)
            ?.apply {
                setOnSearchViewListener(object : SimpleSearchView.SearchViewListener {
                    // Reopening the search puts the active query, taken from the subtitle, back
                    // into the field, or "" when there is none.
                    override fun onSearchViewShown() {
                        // ensure the searchEditText holds the current subtitle
                        (activity as? MainActivity)
                            ?.findViewById<SimpleSearchView>(ViewIds.searchView)
                            ?.searchEditText
                            ?.setText((activity as? MainActivity)
                                ?.findViewById<Toolbar>(ViewIds.toolbar)
                                ?.subtitle
                                ?: "")
                    }
                    override fun onSearchViewClosed() {}
                    override fun onSearchViewShownAnimation() {}
                    override fun onSearchViewClosedAnimation() {}
                })
            }

        // Actions
        requireView().findViewById<ImageButton>(ViewIds.btnChartDeckCards)?.setOnClickListener {
            // Logs the press with the country code, then replaces the screen with the analytics
            // fragment.
            AppUtils.runSafely {
                val analyticsData = HashMap<String, String>()
                analyticsData["analytic_country"] = AppUtils.getCountryCode(requireContext())
                EventLogger(requireContext()).logEvent("analytic_pressed", analyticsData)
            }
            val analyticsFragment = DeckAnalyticsFragment()
            (requireActivity() as NavigationActivity).changeFragment(analyticsFragment)
        }

        requireView().findViewById<ImageView>(ViewIds.imgSharePDF).setOnClickListener { exportCards() }

        // Setup listeners for supertype filters
        val deckCounter: ImageView = requireView().findViewById(ViewIds.imgDeckBottom)
        // Each filter is bound twice, to its counter icon and to its number label, and both
        // highlight the icon. A null supertype stands for the whole deck.
        bindSupertypeFilter(deckCounter, deckCounter, null)

        val deckLabel: TextView = requireView().findViewById(ViewIds.txtDeckCardNumber)
        bindSupertypeFilter(deckLabel, deckCounter, null)

        val pokemonCounter: ImageView = requireView().findViewById(ViewIds.imgPokemonBottom)
        bindSupertypeFilter(pokemonCounter, pokemonCounter, CardSuperType.POKEMON)

        val pokemonLabel: TextView = requireView().findViewById(ViewIds.txtPokemonNumber)
        bindSupertypeFilter(pokemonLabel, pokemonCounter, CardSuperType.POKEMON)

        val trainerCounter: ImageView = requireView().findViewById(ViewIds.imgTrainerBottom)
        bindSupertypeFilter(trainerCounter, trainerCounter, CardSuperType.TRAINNER)

        val trainerLabel: TextView = requireView().findViewById(ViewIds.txtTrainerNumber)
        bindSupertypeFilter(trainerLabel, trainerCounter, CardSuperType.TRAINNER)

        val energyCounter: ImageView = requireView().findViewById(ViewIds.imgEnergyBottom)
        bindSupertypeFilter(energyCounter, energyCounter, CardSuperType.ENERGY)

        val energyLabel: TextView = requireView().findViewById(ViewIds.txtEnergyNumber)
        bindSupertypeFilter(energyLabel, energyCounter, CardSuperType.ENERGY)

        // Set click listeners for adapter
        adapter.setOnFavoriteClick { card ->
            AppUtils.showFavoriteToast(card, requireContext())
            // A favourite toggle is saved through the ViewModel, which should lead to a new
            // emission that observeCards applies.
            model.saveCard(card)
        }

        adapter.setOnDetailsClick { card ->
            CardStore.setSelectedCard(card)
            val dialog = CardDialog(requireActivity(), card)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()

            dialog.setCallback { updatedCard -> model.saveCard(updatedCard) }
        }

        // Selectable mode
        requireView().findViewById<ImageView>(ViewIds.imgShowMenu).setOnClickListener {
            adapter.toggleSelectionMode()

            // The new selection mode is saved in the SHOW_MENU preference, and the icon is then
            // swapped to match it.
            activity?.let { setBooleanPreference(it, "SHOW_MENU", adapter.selectionMode) }

            val iconRes = if (adapter.selectionMode) {
                R.drawable.ic_hide
            } else {
                R.drawable.ic_show
            }

            requireView().findViewById<ImageView>(ViewIds.imgShowMenu).setImageDrawable(
                ContextCompat.getDrawable(requireContext(), iconRes))
        }

        // Runs the base-class filters and sort over allCards, which is empty on the first view and
        // holds the cached cards after a rebuild.
        applyFiltersAndSort(allCards, adapter)
    }

    /**
     * Clicking view highlights image and shows either allCards or only the cards whose supertype
     * string equals the label of supertype. Both paths go through applyQueryFilter, so the current
     * search still applies.
     */
    private fun bindSupertypeFilter(view: View, image: ImageView, supertype: CardSuperType?) {
        view.setOnClickListener {
            setHighlightedImage(image)

            if (supertype?.label != null) {
                val queryResults = allCards.filter { it.supertype == supertype.label }

                applyQueryFilter(queryResults)
            } else {
                applyQueryFilter(allCards)
            }
        }
    }

    private fun observeCards() {
        // Each emission hides the progress bar and refills storedCards before setCardsFromList
        // runs, because that method copies quantity and selection from storedCards.
        observedCards(model).observe(viewLifecycleOwner) { cards ->
            requireView().findViewById<ProgressBar>(ViewIds.progressCard).visibility = View.GONE

            storedCards.clear()
            storedCards.addAll(cards)

            setCardsFromList(cards)

            // The highest hp sets the FilterOptions index in steps of ten, using integer division:
            // if 130 is the highest hp, the index is 13, and an empty deck gives 0.
            val biggestCard = cards.maxByOrNull { it.hp?.toInt() ?: 0 }
            FilterOptions.setIndex((biggestCard?.hp?.toInt() ?: 0) / 10)

            // Card whose strongest attack deals the most damage
            val maxDamageCard = cards.maxByOrNull { card ->
                card.attacks
                    ?.maxByOrNull { AppUtils.parseCardNumber(it.damage) }
                    ?.damage
                    ?.let { AppUtils.parseCardNumber(it) }
                    ?: 0
            }
            val maxDamageCardValue = maxDamageCard
                ?.attacks
                ?.maxByOrNull { AppUtils.parseCardNumber(it.damage) }
                ?.damage
                ?.let { AppUtils.parseCardNumber(it) }
                ?: 0
            // Same scale as the index: a top damage of 120 gives 12, 95 gives 9, and no attacks at
            // all gives 0.
            FilterOptions.setTotal(maxDamageCardValue / 10)

            // A null subtype maps to "", so null and empty subtypes become one entry. The lists are
            // refilled on each emission.
            FilterOptions.pending.clear()
            FilterOptions.applied.clear()
            // Example: subtypes null, "" and "Basic" give "" and "Basic". Rarities are made
            // distinct before null is mapped, so null yields at most one " -- " entry.
            FilterOptions.pending.addAll(
                cards
                    .distinctBy { it.subtype ?: "" }
                    .map { it.subtype ?: "" }
            )

            FilterOptions.applied.addAll(
                cards
                    .distinctBy { it.rarity }
                    .map { it.rarity ?: " -- " }
            )
        }
    }

    /**
     * A null list only shows the empty text and leaves allCards untouched. An empty list replaces
     * allCards and swaps the grid for the empty text without touching the adapter.
     */
    private fun setCardsFromList(cards: List<Card>?) {
        if (cards != null) {
            allCards.clear()
            allCards.addAll(cards)

            if (cards.isEmpty()) {
                requireView().findViewById<TextView>(ViewIds.txtNoItem).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(ViewIds.txtNoItem).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.VISIBLE

                // updateCounts runs inside this call, so the counters are computed before the
                // quantities are copied below.
                filterCards(allCards, false)

                // Copy quantity and selection from the stored deck cards
                for (card in storedCards) {
                    // Matches by id: the first card in allCards with the same id takes the stored
                    // quantity and selected flag, so with duplicate ids only the first match
                    // changes.
                    val matchingCard = allCards.firstOrNull { it.id == card.id }
                    matchingCard?.let {
                        it.quantity = card.quantity
                        it.selected = card.selected
                    }
                }
                // Redraws the rows so they show the copied quantities and selection flags.
                adapter.notifyDataSetChanged()
            }
        } else {
            requireView().findViewById<TextView>(ViewIds.txtNoItem).visibility = View.VISIBLE
        }
    }

    /**
     * Stores name as searchQuery for later filters, then shows the cards whose name contains it,
     * ignoring case under the default locale, sorted by number. Cards with no name stay in the
     * list, and unlike filterCards the counters are not updated.
     */
    private fun filterByName(name: String) {
        searchQuery = name
        filteredCards.clear()

        filteredCards.addAll(
            allCards.filter { card ->
                card.name?.uppercase(Locale.getDefault())?.contains(name.uppercase(Locale.getDefault())) ?: true
            }.sortedWith(compareBy { it.number })
        )

        adapter.setItems(filteredCards)
    }

    private fun filterCards(cards: List<Card>, includeSelected: Boolean) {
        val filtered = cards.filter {
            // Expects every card to have a name, since name is dereferenced with !!. The empty
            // default query keeps every card.
            it.name!!.uppercase(Locale.getDefault()).contains(searchQuery.uppercase(Locale.getDefault()))
        }
        val sorted = filtered.sortedWith(compareBy { it.number })
        adapter.setItems(sorted)

        // Hide progress bar
        requireView().findViewById<ProgressBar>(ViewIds.progressCard).visibility = View.INVISIBLE

        // Counters follow the displayed list, so a search also narrows the deck, Pokémon, trainer
        // and energy totals.
        updateCounts(sorted)

        // When SelectionState holds a card, the grid scrolls to its index in the sorted list.
        SelectionState.card?.let { card ->
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
                ?.scrollToPosition(sorted.indexOf(card))
        }
    }

    /**
     * Same name filter and order as filterCards, but it passes the result to adapter.addItems and
     * leaves the counters and the scroll position as they are.
     */
    private fun applyQueryFilter(cards: List<Card>) {
        val filtered = cards.filter {
            it.name!!.uppercase(Locale.getDefault()).contains(searchQuery.uppercase(Locale.getDefault()))
        }
        val sorted = filtered.sortedWith(compareBy { it.number })

        adapter.addItems(sorted)
    }

    /**
     * Each counter is a sum of quantities, not a count of cards: two Pokémon with quantities 4 and
     * 2 show "6". Open so that a subclass can change the counts.
     */
    protected open fun updateCounts(cards: List<Card>) {
        requireView().findViewById<TextView>(ViewIds.txtDeckCardNumber).text = cards.sumOf { it.quantity }.toString()
        requireView().findViewById<TextView>(ViewIds.txtPokemonNumber).text = cards.filter { it.supertype == CardSuperType.POKEMON.label }.sumOf { it.quantity }.toString()
        requireView().findViewById<TextView>(ViewIds.txtTrainerNumber).text = cards.filter { it.supertype == CardSuperType.TRAINNER.label }.sumOf { it.quantity }.toString()
        requireView().findViewById<TextView>(ViewIds.txtEnergyNumber).text = cards.filter { it.supertype == CardSuperType.ENERGY.label }.sumOf { it.quantity }.toString()
    }

    private fun exportCards() {
        // Only exports when WRITE_EXTERNAL_STORAGE is granted; otherwise it requests the
        // permission with requestCode and exports nothing on this tap.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            EventLogger(requireContext()).logEvent("export_cards",
                hashMapOf("analytic_country" to AppUtils.getCountryCode(requireContext())))
            // Exports CardStore.cards, the list that the default storedCards fills on each
            // emission.
            model.exportPdf(CardStore.cards)
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(WRITE_EXTERNAL_STORAGE),
                requestCode
            )
        }
    }
}
