/*
 * Shows the cards of the set held in CardStore.SetHolder in a grid, with name search, sorting,
 * supertype filter buttons with counts, and the set's download progress. onViewCreated builds the
 * repositories and the CardViewModel, then the adapter, then the listeners that use that adapter.
 * It observes two LiveData sources: new card lists go through filterAndSort and updateCounts, and
 * set updates drive the download widgets. The view model's selectSet call comes last, so both
 * observers are registered before loading starts. Search text, the selected card, the filtered
 * list and the filter ranges are shared with other screens through CardStore.
 */
package com.welbevia.hscutari.qrcodereader.cardproperty

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ferfalk.simplesearchview.SimpleSearchView
import com.google.android.material.appbar.AppBarLayout
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.adapter.CardAdapter
import com.welbevia.hscutari.qrcodereader.adapters.ScreenSizeChecker
import com.welbevia.hscutari.qrcodereader.adapters.allItems
import com.welbevia.hscutari.qrcodereader.adapters.displayedItems
import com.welbevia.hscutari.qrcodereader.base.CardListFragment
import com.welbevia.hscutari.qrcodereader.cardlist.CardViewModel
import com.welbevia.hscutari.qrcodereader.cardlist.CardViewModelFactory
import com.welbevia.hscutari.qrcodereader.cards.CardNameUpdater
import com.welbevia.hscutari.qrcodereader.cards.CardRepository
import com.welbevia.hscutari.qrcodereader.cards.DeckListPdf
import com.welbevia.hscutari.qrcodereader.cards.PriceFetcher
import com.welbevia.hscutari.qrcodereader.cards.SetRepository
import com.welbevia.hscutari.qrcodereader.cards.TranslationUpdater
import com.welbevia.hscutari.qrcodereader.dialog.CardDialog
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.model.SetModel
import com.welbevia.hscutari.qrcodereader.model2.AppUtils
import com.welbevia.hscutari.qrcodereader.model2.CardSuperType
import com.welbevia.hscutari.qrcodereader.model2.SyncStatus
import com.welbevia.hscutari.qrcodereader.model2.getBooleanPreference
import com.welbevia.hscutari.qrcodereader.model2.getStringPreference
import com.welbevia.hscutari.qrcodereader.model2.setBooleanPreference
import java.util.Locale

class CardSetFragment : CardListFragment() {

    /**
     * Both are lateinit and assigned in onViewCreated, so any listener that runs before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var model: CardViewModel
    private lateinit var adapter: CardAdapter

    /**
     * Set in onCreateView from the inflated layout, and null until then; its uses go through ?. so
     * they are skipped while it is null.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Cleared after the first filterAndSort, so the grid's layout animation runs only for the
     * first list this fragment instance receives.
     */
    private var firstLoad = true
    /**
     * Defaults to 3 and is raised to 4 on 7-inch tablets in onViewCreated, before
     * setupRecyclerView reads it for the GridLayoutManager.
     */
    private var columnCount = 3

    /**
     * Wires four filter groups, and both the icon and its count label of a group highlight the
     * same icon. A null supertype means show every card; the others filter by their supertype.
     */
    private fun setupBottomFilters() {
        bindFilterButton(
            requireView().findViewById(ViewIds.imgDeckBottom),
            requireView().findViewById(ViewIds.imgDeckBottom),
            null
        )
        bindFilterButton(
            requireView().findViewById(ViewIds.txtDeckCardNumber),
            requireView().findViewById(ViewIds.imgDeckBottom),
            null
        )

        bindFilterButton(
            requireView().findViewById(ViewIds.imgPokemonBottom),
            requireView().findViewById(ViewIds.imgPokemonBottom),
            CardSuperType.POKEMON
        )
        bindFilterButton(
            requireView().findViewById(ViewIds.txtPokemonNumber),
            requireView().findViewById(ViewIds.imgPokemonBottom),
            CardSuperType.POKEMON
        )

        bindFilterButton(
            requireView().findViewById(ViewIds.imgTrainerBottom),
            requireView().findViewById(ViewIds.imgTrainerBottom),
            CardSuperType.TRAINNER
        )
        bindFilterButton(
            requireView().findViewById(ViewIds.txtTrainerNumber),
            requireView().findViewById(ViewIds.imgTrainerBottom),
            CardSuperType.TRAINNER
        )

        bindFilterButton(
            requireView().findViewById(ViewIds.imgEnergyBottom),
            requireView().findViewById(ViewIds.imgEnergyBottom),
            CardSuperType.ENERGY
        )
        bindFilterButton(
            requireView().findViewById(ViewIds.txtEnergyNumber),
            requireView().findViewById(ViewIds.imgEnergyBottom),
            CardSuperType.ENERGY
        )
    }

    /**
     * Needs the adapter from setupRecyclerView. The search hooks attach only when the host is a
     * MainActivity and has the search view.
     */
    private fun setupListeners() {
        // =======================
        // SearchView listeners
        // =======================
        (activity as? MainActivity)?.findViewById<SimpleSearchView>(ViewIds.searchView)
            ?.setOnQueryTextListener(object : SimpleSearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    // Filters the adapter on every keystroke. Returning false leaves the search
                    // view's default handling in place.
                    adapter.filter(CardNameProperty.nameProperty, newText)
                    return false
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    // A submitted query is stored in CardStore and shown as the toolbar subtitle.
                    // onSearchViewShown copies that subtitle back into the edit text, so reopening
                    // the search shows the last submitted query.
                    CardStore.SelectionState.text = query
                    (activity as? MainActivity)?.findViewById<Toolbar>(ViewIds.toolbar)?.subtitle = query
                    return false
                }

                override fun onQueryTextCleared(): Boolean {
                    (activity as? MainActivity)?.findViewById<Toolbar>(ViewIds.toolbar)?.subtitle = ""
                    return false
                }
            })

        (activity as? MainActivity)?.findViewById<SimpleSearchView>(ViewIds.searchView)
            ?.setOnSearchViewListener(object : SimpleSearchView.SearchViewListener {
                override fun onSearchViewShown() {
                    (activity as? MainActivity)?.findViewById<SimpleSearchView>(ViewIds.searchView)
                        ?.searchEditText
                        ?.setText((activity as? MainActivity)?.findViewById<Toolbar>(ViewIds.toolbar)?.subtitle ?: "")
                }
                override fun onSearchViewClosed() {}
                override fun onSearchViewShownAnimation() {}
                override fun onSearchViewClosedAnimation() {}
            })

        // =======================
        // Adapter callbacks
        // =======================
        adapter.setOnDetailsClick { card ->
            CardStore.selectedCard = card
            // The dialog gets a transparent window background, and its callback saves the edited
            // card through the view model. activity!! throws if the fragment is detached.
            CardDialog(activity!!, card).apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                show()
                setCallback { updated -> model.saveCard(updated) }
            }
        }

        adapter.setOnFavoriteClick { card -> model.saveCard(card) }

        adapter.setOnItemClickListener { card ->
            CardStore.CardFilterState.filteredCards = ArrayList(adapter.displayedItems)
            openCardDetail(card)
        }

        // =======================
        // Menu toggle
        // =======================
        requireView().findViewById<ImageView>(ViewIds.imgShowMenu)?.setOnClickListener {
            // Toggles selection mode and persists it under SHOW_MENU, which setupRecyclerView and
            // onViewCreated read on the next creation. The icon shows ic_hide while selection mode
            // is on and ic_show while it is off.
            adapter.toggleSelectionMode()

            activity?.let {
                setBooleanPreference(it, "SHOW_MENU", adapter.selectionMode)
            }

            if (adapter.selectionMode) {
                requireView().findViewById<ImageView>(ViewIds.imgShowMenu)
                    .setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_hide))
            } else {
                requireView().findViewById<ImageView>(ViewIds.imgShowMenu)
                    .setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_show))
            }
        }

        // =======================
        // Bottom filters
        // =======================
        setupBottomFilters()

        setupScrollListener()
        setupClickListeners()
    }

    /**
     * The adapter gets the SHOW_PRICE preference, the selected set's offline flag (false when no
     * set is held), and the SHOW_MENU preference (false without an activity). context!! and
     * activity!! throw if the fragment is not attached.
     */
    private fun setupRecyclerView() {
        val context = context!!

        adapter = CardAdapter(
            context,
            getBooleanPreference(activity!!, "SHOW_PRICE"),
            CardStore.SetHolder.model?.isOffline ?: false,
            activity?.let { getBooleanPreference(it, "SHOW_MENU") } ?: false
        ).apply {
            setProgressView(requireView().findViewById(ViewIds.progressCard))
            setOnFavoriteClick { model.saveCard(it) }
            setOnDetailsClick { model.saveCard(it) }
            setupSortListeners(this)
        }

        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = GridLayoutManager(context, columnCount)
        recyclerView?.adapter = adapter
    }

    // =======================
    // Utils
    // =======================
    private fun bindFilterButton(view: View, highlight: ImageView, superType: CardSuperType?) {
        view.setOnClickListener {
            setHighlightedImage(highlight)
            if (superType?.label != null) {
                val filtered = adapter.allItems.filter { it.supertype == superType.label }
                setAdapterCards(filtered)
            } else {
                setAdapterCards(adapter.allItems)
            }
        }
    }

    /**
     * An empty list leaves the previous counts untouched. For example, 10 cards with 6 POKEMON, 3
     * TRAINNER and 1 ENERGY give the labels 10, 6, 3 and 1. Cards with any other supertype count
     * only toward the total.
     */
    private fun updateCounts(cards: List<Card>) {
        if (cards.isNotEmpty()) {
            AppUtils.runSafely({
                view?.findViewById<TextView>(ViewIds.txtDeckCardNumber)?.text = cards.size.toString()
                view?.findViewById<TextView>(ViewIds.txtPokemonNumber)?.text = cards.count { it.supertype == CardSuperType.POKEMON.label }.toString()
                view?.findViewById<TextView>(ViewIds.txtTrainerNumber)?.text = cards.count { it.supertype == CardSuperType.TRAINNER.label }.toString()
                view?.findViewById<TextView>(ViewIds.txtEnergyNumber)?.text = cards.count { it.supertype == CardSuperType.ENERGY.label }.toString()
            })
        }
    }


    private fun setAdapterCards(list: List<Card>) {
        adapter.addItems(list)
    }


    /**
     * Keeps cards whose name contains the search text, ignoring case under the default locale, and
     * sorts them by the comparator named in SORT_TYPE. An unknown or missing type keeps the input
     * order. For example, search "pika" with "price" keeps names containing PIKA, highest price
     * first. A card with a null name throws at name!!.
     */
    private fun filterAndSort(cards: List<Card>?) {
        val nameToSearch = (activity as? MainActivity)
            ?.findViewById<Toolbar>(ViewIds.toolbar)?.findViewById<SimpleSearchView>(ViewIds.searchView)
            ?.searchEditText?.text?.toString() ?: ""

        val sortType = activity?.let {
            getStringPreference(
                it,
                "SORT_TYPE"
            )
        }
        val sortedCards: List<Card>? = when (sortType) {
            "number" -> cards?.filter { it.name!!.uppercase(Locale.getDefault()).contains(nameToSearch.uppercase(Locale.getDefault())) }?.sortedWith(NumberComparator())
            "rarity" -> cards?.filter { it.name!!.uppercase(Locale.getDefault()).contains(nameToSearch.uppercase(Locale.getDefault())) }?.sortedWith(RarityComparator())
            "name" -> cards?.filter { it.name!!.uppercase(Locale.getDefault()).contains(nameToSearch.uppercase(Locale.getDefault())) }?.sortedWith(NameComparator())
            "type" -> cards?.filter { it.name!!.uppercase(Locale.getDefault()).contains(nameToSearch.uppercase(Locale.getDefault())) }?.sortedWith(TypeComparator())
            "price" -> cards?.filter { it.name!!.uppercase(Locale.getDefault()).contains(nameToSearch.uppercase(Locale.getDefault())) }?.sortedWith(PriceComparator())
            else -> cards?.filter { it.name!!.uppercase(Locale.getDefault()).contains(nameToSearch.uppercase(Locale.getDefault())) }
        }
        // When no sort type is stored, the selection shows "name", while the list keeps its input
        // order from the else branch.
        updateSortSelection(sortType ?: "name")

        // Stats are computed from the filtered list, so the ranges in CardStore.FilterOptions
        // cover only the cards that match the search.
        sortedCards?.let { AppUtils.runSafely(StatsCalculator(it)) }
        adapter.setItems(sortedCards ?: emptyList())

        // The check comes before firstLoad is cleared; this is what limits the animation to the
        // first list.
        if (firstLoad) {
            recyclerView?.scheduleLayoutAnimation()
        }
        firstLoad = false
        // sortedCards!! relies on cards being non-null; the only caller here is the observer,
        // which passes a non-null list. FilterOptions.onClear runs after the filters are applied.
        applyFiltersAndSort(ArrayList(sortedCards!!), adapter)
        CardStore.FilterOptions.onClear()
    }


    // =======================
    // Fragment lifecycle
    // =======================
    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Inflates without attaching, as the fragment contract requires, and keeps the
        // RecyclerView reference for setupRecyclerView.
        return inflater.inflate(R.layout.fragment_cards_set, viewGroup, false).apply {
            recyclerView = findViewById(R.id.recyclerView)
        }
    }

    /**
     * The cast to MainActivity throws ClassCastException under any other host. The toolbar is
     * reset to the search title with an empty subtitle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity as MainActivity
        activity.findViewById<AppBarLayout>(ViewIds.appbar).visibility = View.VISIBLE
        activity.findViewById<Toolbar>(ViewIds.toolbar).title = getString(R.string.search_by_name)
        activity.findViewById<Toolbar>(ViewIds.toolbar).subtitle = ""

        val ctx = context!!
        val cardRepository = CardRepository(ctx, activity)
        val priceFetcher = PriceFetcher(ctx, activity)
        val translationUpdater = TranslationUpdater(ctx)
        val setRepository = SetRepository(ctx)
        val deckListPdf = DeckListPdf(ctx)
        val cardNameUpdater = CardNameUpdater(ctx)

        val factory = CardViewModelFactory(
            cardRepository, priceFetcher, translationUpdater, setRepository, deckListPdf, cardNameUpdater
        )

        // On 7-inch tablets the grid uses 4 columns. This must run before setupRecyclerView, which
        // creates the layout manager.
        if (ScreenSizeChecker.fits(resources, ScreenSizeChecker.ScreenSize.TABLET_7IN) && columnCount != 4) {
            columnCount = 4
        }

        // The ViewModel is scoped to this fragment and created through the factory, so it keeps
        // its state across configuration changes.
        model = ViewModelProvider(this@CardSetFragment, factory).get(CardViewModel::class.java)
        // The order matters, because setupListeners uses the adapter that setupRecyclerView
        // creates.
        setupRecyclerView()
        setupListeners()

        // Starts with the all-cards icon highlighted, matching the unfiltered list.
        if (view.findViewById<ImageView>(ViewIds.imgDeckBottom) != null) {
            setHighlightedImage(requireView().findViewById(ViewIds.imgDeckBottom))
        }

        // Runs on each emission while the view lifecycle is active, and refreshes both the grid
        // and the counts.
        model.selectedSetCards.observe(this.viewLifecycleOwner, object : Observer<List<Card>> {
            override fun onChanged(cards: List<Card>) {
                filterAndSort(cards)
                updateCounts(cards)
            }

        })

        // LiveData selectedSet
        model.selectedSet.observe(this.viewLifecycleOwner, object : Observer<SetModel> {
            // PENDING shows the progress bar and a label such as "12 / 150", with 0 used when
            // itemDownload is null. DONE hides the progress widgets and shows the offline icon and
            // text. Any other state changes nothing.
            override fun onChanged(set: SetModel) {
                val downloadState = set.downloadState
                if (downloadState == SyncStatus.PENDING.value) {
                    // Visibility is switched only when the bar is not already shown; isShown also
                    // checks the bar's ancestors.
                    if (!requireView().findViewById<ProgressBar>(ViewIds.progressSetDownloadMain).isShown) {
                        requireView().findViewById<ProgressBar>(ViewIds.progressSetDownloadMain).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(ViewIds.imgDownload).visibility = View.INVISIBLE
                    }
                    view.findViewById<TextView>(ViewIds.txtDownloadSetProgress)?.text = "${(set.itemDownload ?: 0)} / ${set.totalCards}"
                } else if (downloadState == SyncStatus.DONE.value) {
                    requireView().findViewById<ProgressBar>(ViewIds.progressSetDownloadMain).visibility = View.INVISIBLE
                    requireView().findViewById<ImageView>(ViewIds.imgDownload).visibility = View.INVISIBLE
                    requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.INVISIBLE
                    requireView().findViewById<ImageView>(ViewIds.imgSetOffline).visibility = View.VISIBLE
                    view.findViewById<TextView>(ViewIds.txtDownloadSetProgress)?.text = getString(R.string.set_offline)
                }
            }

        })

        // =======================
        // Image loading
        // =======================
        val selectedSet = CardStore.SetHolder.model
        // Loading is skipped when no set is held. The symbol goes to imageView and the logo to the
        // toolbar image, both with a placeholder, full disk caching and high priority.
        if (selectedSet != null) {
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.card_background)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)

            Glide.with(context!!).load(selectedSet.symbolUrl).fitCenter().apply(requestOptions)
                .into(requireView().findViewById<ImageView>(ViewIds.imageView))

            Glide.with(context!!).load(selectedSet.logoUrl).fitCenter().apply(requestOptions)
                .into(requireView().findViewById<ImageView>(ViewIds.toolbar_image))
        }

        // Sets the initial icon from the stored SHOW_MENU value, with the same mapping as the
        // click toggle.
        if (this.activity?.let { getBooleanPreference(it, "SHOW_MENU") } == true) {
            requireView().findViewById<ImageView>(ViewIds.imgShowMenu)?.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_hide))
        } else {
            requireView().findViewById<ImageView>(ViewIds.imgShowMenu)?.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_show))
        }

        // Loading starts last, after both observers are registered. The !! throws if CardStore
        // holds no set.
        model.selectSet(CardStore.SetHolder.model!!)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
