package com.welbevia.hscutari.qrcodereader.ui.fragment.favorites

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ferfalk.simplesearchview.SimpleSearchView
import com.google.android.material.appbar.AppBarLayout
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.CardStore.CardFilterState
import com.welbevia.hscutari.qrcodereader.CardStore.CounterState
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.adapter.CardAdapter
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
import com.welbevia.hscutari.qrcodereader.model2.AppUtils
import com.welbevia.hscutari.qrcodereader.model2.CardSuperType
import com.welbevia.hscutari.qrcodereader.model2.PreferencesKt.getBooleanPreference
import com.welbevia.hscutari.qrcodereader.model2.PreferencesKt.setBooleanPreference
import java.util.Locale

/**
 * The favourite cards, shown like the deck (same layout): grid, search, supertype bar with counts,
 * sort and filter panels, favourite toggle and quantity dialog. The list is CardViewModel's
 * favourites, so a card un-marked here leaves the list on the next emission.
 */
class FavoritesFragment : CardListFragment() {

    private lateinit var model: CardViewModel
    private lateinit var adapter: CardAdapter

    private val allCards: ArrayList<Card> = ArrayList()

    private var searchQuery = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as MainActivity
        activity.findViewById<AppBarLayout>(ViewIds.appbar).visibility = View.VISIBLE
        activity.findViewById<Toolbar>(ViewIds.toolbar).title = getString(R.string.favorites)
        activity.findViewById<Toolbar>(ViewIds.toolbar).subtitle = ""

        setupClickListeners()

        // No analytics and no PDF for favourites
        requireView().findViewById<ImageButton>(ViewIds.btnChartDeckCards).visibility = View.GONE
        requireView().findViewById<ImageView>(ViewIds.imgSharePDF).visibility = View.GONE
        requireView().findViewById<ImageView>(ViewIds.imgDownload).visibility = View.INVISIBLE

        val context = requireContext()
        val factory = CardViewModelFactory(
            /* cardRepository = */ CardRepository(context, activity),
            /* priceFetcher = */ PriceFetcher(context, activity),
            /* translationUpdater = */ TranslationUpdater(context),
            /* setRepository = */ SetRepository(context),
            /* deckListPdf = */ DeckListPdf(context),
            /* cardNameUpdater = */ CardNameUpdater(context)
        )
        model = ViewModelProvider(this, factory).get(CardViewModel::class.java)

        // Prices are shown only outside Brazil and only when the SHOW_PRICE preference is set.
        val showPrices = if (!AppUtils.isBrazil(context)) getBooleanPreference(activity, "SHOW_PRICE") else false
        adapter = CardAdapter(context, showPrices, false, false)
        adapter.setEmptyView(requireView().findViewById(ViewIds.txtNoItem))
        adapter.setProgressView(requireView().findViewById(ViewIds.progressCard))

        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(context, 3)

        setupSortListeners(adapter)
        applyFiltersAndSort(allCards, adapter)
        setupListeners()

        // Highlight the whole-list filter
        setHighlightedImage(requireView().findViewById(ViewIds.imgDeckBottom))

        model.favorites.observe(viewLifecycleOwner) { cards ->
            // allCards is replaced on every emission; the filter screen reads it when applied.
            allCards.clear()
            allCards.addAll(cards)
            showCards(allCards)

            // The filter screen's ranges and choices come from these cards, as on the deck screen:
            // highest HP and strongest attack by tens, subtypes, rarities.
            CounterState.setIndex((cards.maxOfOrNull { it.hp?.toInt() ?: 0 } ?: 0) / 10)
            CounterState.setTotal((cards.maxOfOrNull { card ->
                card.attacks?.maxOfOrNull { AppUtils.parseCardNumber(it.damage) } ?: 0 } ?: 0) / 10)
            CounterState.pending.addAll(cards.map { it.subtype ?: "" }.distinct())
            CounterState.applied.addAll(cards.distinctBy { it.rarity }.map { it.rarity ?: " -- " })
        }
        setupScrollListener()
    }

    private fun setupListeners() {
        adapter.setOnItemClickListener { card ->
            CardFilterState.setFilteredCards(ArrayList(adapter.getDisplayedItems()!!))
            openCardDetail(card)
        }

        adapter.setOnFavoriteClick { card ->
            AppUtils.showFavoriteToast(card, requireContext())
            model.saveCard(card)
        }

        adapter.setOnDetailsClick { card ->
            CardStore.setSelectedCard(card)
            val dialog = CardDialog(requireActivity(), card)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
            dialog.setCallback { updatedCard -> model.saveCard(updatedCard) }
        }

        requireView().findViewById<ImageView>(ViewIds.imgShowMenu).setOnClickListener {
            adapter.toggleSelectionMode()
            setBooleanPreference(requireActivity(), "SHOW_MENU", adapter.selectionMode)
            val icon = if (adapter.selectionMode) R.drawable.ic_hide else R.drawable.ic_show
            requireView().findViewById<ImageView>(ViewIds.imgShowMenu).setImageDrawable(
                ContextCompat.getDrawable(requireContext(), icon))
        }

        // Filter the favourites while typing in the search view
        (activity as? MainActivity)?.findViewById<SimpleSearchView>(ViewIds.searchView)
            ?.setOnQueryTextListener(object : SimpleSearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    searchQuery = newText
                    showCards(allCards)
                    return false
                }
                override fun onQueryTextSubmit(query: String): Boolean {
                    searchQuery = query
                    showCards(allCards)
                    return false
                }
                override fun onQueryTextCleared(): Boolean {
                    searchQuery = ""
                    showCards(allCards)
                    return false
                }
            })

        // The supertype bar: a null supertype means the whole list
        bindSupertypeFilter(ViewIds.imgDeckBottom, ViewIds.txtDeckCardNumber, null)
        bindSupertypeFilter(ViewIds.imgPokemonBottom, ViewIds.txtPokemonNumber, CardSuperType.POKEMON)
        bindSupertypeFilter(ViewIds.imgTrainerBottom, ViewIds.txtTrainerNumber, CardSuperType.TRAINNER)
        bindSupertypeFilter(ViewIds.imgEnergyBottom, ViewIds.txtEnergyNumber, CardSuperType.ENERGY)
    }

    private fun bindSupertypeFilter(imageId: Int, labelId: Int, supertype: CardSuperType?) {
        val image = requireView().findViewById<ImageView>(imageId)
        val onClick = View.OnClickListener {
            setHighlightedImage(image)
            adapter.addItems(matching(allCards.filter { supertype == null || it.supertype == supertype.label }))
        }
        image.setOnClickListener(onClick)
        requireView().findViewById<TextView>(labelId).setOnClickListener(onClick)
    }

    /** The cards whose name holds the search text, by card number. */
    private fun matching(cards: List<Card>): List<Card> = cards.filter {
        it.name?.uppercase(Locale.getDefault())?.contains(searchQuery.uppercase(Locale.getDefault())) ?: true
    }.sortedWith(compareBy { it.number })

    private fun showCards(cards: List<Card>) {
        val shown = matching(cards)
        adapter.setItems(shown)
        requireView().findViewById<TextView>(ViewIds.txtNoItem).visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE

        // The counters count favourite cards, one per card
        requireView().findViewById<TextView>(ViewIds.txtDeckCardNumber).text = shown.size.toString()
        requireView().findViewById<TextView>(ViewIds.txtPokemonNumber).text = shown.count { it.supertype == CardSuperType.POKEMON.label }.toString()
        requireView().findViewById<TextView>(ViewIds.txtTrainerNumber).text = shown.count { it.supertype == CardSuperType.TRAINNER.label }.toString()
        requireView().findViewById<TextView>(ViewIds.txtEnergyNumber).text = shown.count { it.supertype == CardSuperType.ENERGY.label }.toString()
    }
}
