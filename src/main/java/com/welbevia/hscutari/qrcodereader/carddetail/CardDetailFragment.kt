/*
 * Shows one card in detail: a header image, text fields, an optional price bar, favorite and deck
 * controls, and three horizontal lists of related cards (same-name variants, evolutions, and the
 * card it evolves from). The card comes from the shared CardStore.selectedCard. Nearly every
 * method reads it, and the favorite button and the pager write to it. onViewCreated builds the
 * header and pager, then attaches the LiveData observers, then sends the name and code queries,
 * and last wires the buttons. Query results flow from the view model's LiveData through observers
 * that drop the selected card itself, and then into the show methods that fill each list. Swiping
 * the pager changes the selected card, redraws the header and sends the queries again for the new
 * card.
 */
package com.welbevia.hscutari.qrcodereader.carddetail

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.load.engine.DiskCacheStrategy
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
import com.welbevia.hscutari.qrcodereader.model2.getBooleanPreference
import com.welbevia.hscutari.qrcodereader.ui.CardListFragment
import com.welbevia.hscutari.qrcodereader.adapter.CardDetailAdapter
import com.welbevia.hscutari.qrcodereader.ui.base.BaseActivity
import com.welbevia.hscutari.qrcodereader.ui.base.BaseFragment
import com.welbevia.hscutari.qrcodereader.cardlist.CardViewModel
import com.welbevia.hscutari.qrcodereader.cardlist.CardViewModelFactory
import com.welbevia.hscutari.qrcodereader.dialog.CardDialog
import com.welbevia.hscutari.qrcodereader.ui.helper.glide.GlideApp
import com.welbevia.hscutari.qrcodereader.ui.helper.glide.GlideRequest
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import kotlin.math.roundToInt

/**
 * Takes its card from CardStore rather than fragment arguments, so CardStore.selectedCard must be
 * set before this fragment is shown. If it is null, showCardHeader returns at once and
 * onViewCreated sends no queries.
 */
class CardDetailFragment : BaseFragment() {

    /**
     * Assigned in setupViewModel. The deck dialog callback, the buttons and PagerChangeListener
     * all use it, so none of them may run before onViewCreated has called setupViewModel.
     */
    private lateinit var model: CardViewModel
    /**
     * The lateinit adapters are replaced by a new instance each time their observer delivers a
     * non-empty list, so no adapter state carries over from one card to the next.
     */
    private lateinit var adapterVariants: CardDetailAdapter
    private lateinit var adapterEvolveTo: CardDetailAdapter
    private lateinit var adapterEvolveFrom: CardDetailAdapter

    /**
     * Set from the first evolution's name in showEvolvesTo, or to an empty string when that name
     * is null. The see-all link copies it into CardStore.SelectionState.text before opening the
     * list screen.
     */
    private var evolvesToName: String = ""
    /**
     * Set from the selected card's evolvesFrom in onViewCreated and again on each page change,
     * just before the code query is sent.
     */
    private var evolvesFromName: String = ""
    /**
     * Snapshot of the cards the pager pages through, taken once when the pager adapter is created.
     * PagerChangeListener indexes it by page position, so it must stay the same list the adapter
     * was given.
     */
    private var pagerCards: List<Card> = emptyList()

    /**
     * Builds the view model's dependencies from the context and the host activity. The casts throw
     * if the host is not a MainActivity, and context!! throws if the fragment is detached.
     * ViewModelProvider(this, ...) keys the model to this fragment, not to the activity.
     */
    private fun setupViewModel() {

        val repository = CardRepository(context!!, activity as MainActivity)
        val priceFetcher = PriceFetcher(context!!, activity as MainActivity)
        val translationUpdater = TranslationUpdater(context!!)
        val setRepository = SetRepository(context!!)
        val deckListPdf = DeckListPdf(context!!)
        val cardNameUpdater = CardNameUpdater(context!!)
        val factory = CardViewModelFactory(
            repository,
            priceFetcher,
            translationUpdater,
            setRepository,
            deckListPdf,
            cardNameUpdater
        )
        model = ViewModelProvider(this, factory).get(CardViewModel::class.java)

        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // Each one reads CardStore.selectedCard when a result arrives, not when the observer was
        // attached, so after a swipe it leaves out the new card. For example, a name result with
        // ids A, B and C while A is selected shows B and C.
        model.cardsByName.observe(viewLifecycleOwner, Observer { cards ->
            val filteredCards = cards.filter {
                it.id != CardStore.selectedCard?.id
            }
            showVariants(filteredCards)
        })

        model.evolutions.observe(viewLifecycleOwner, Observer { cards ->
            val filteredCards = cards.filter {
                it.id != CardStore.selectedCard?.id
            }
            showEvolvesTo(filteredCards)
        })

        // A result that arrives while the selected card has a null or empty evolvesFrom hides the
        // section instead of listing the matches.
        model.cardsByCode.observe(viewLifecycleOwner, Observer { cards ->
            if (CardStore.selectedCard?.evolvesFrom?.isNotEmpty() == true) {
                val filteredCards = cards.filter {
                    it.id != CardStore.selectedCard?.id
                }
                showEvolvesFrom(filteredCards)
            } else {
                showEvolvesFrom(emptyList())
            }
        })

        // Replaces the model's selectedCard with a new holder that has no value. Attaching
        // NoOpObserver makes that LiveData active while the view lifecycle is at least started;
        // the observer itself does nothing with the values.
        model.selectedCard = MutableLiveData()
        model.selectedCard.observe(viewLifecycleOwner, NoOpObserver)
    }

    /**
     * Hides the activity's app bar, ties the header image's alpha to the sliding panel, starts the
     * arrow hint animation, and then draws the card through showCardHeader.
     */
    private fun setupHeader() {
        // Remove top ActionBar
        val appBar =
            (activity as MainActivity).getCachedView(ViewIds.appbar) as AppBarLayout
        appBar.visibility = View.GONE

        // The header is made fully opaque here only when the panel view is in the activated state;
        // otherwise it keeps the layout's alpha until the first slide event.
        if (requireView().findViewById<SlidingUpPanelLayout>(ViewIds.SlidingUpPanel).isActivated) {
            requireView().findViewById<ImageView>(ViewIds.imgHeader).alpha = 1f
        }

        // Create listener for sliding
        requireView().findViewById<SlidingUpPanelLayout>(ViewIds.SlidingUpPanel)
            .addPanelSlideListener(object :
                SlidingUpPanelLayout.PanelSlideListener {
                // The header's alpha equals the slide offset, so a panel halfway open gives alpha
                // 0.5.
                override fun onPanelSlide(panel: View, slideOffset: Float) {
                    requireView().findViewById<ImageView>(ViewIds.imgHeader).alpha =
                        slideOffset
                }

                override fun onPanelStateChanged(
                    panel: View,
                    previousState: SlidingUpPanelLayout.PanelState?,
                    newState: SlidingUpPanelLayout.PanelState?
                ) {
                    Log.e("onPanelStateChanged", newState.toString())
                }
            })

        // The one loaded animation is shared by the delayed start and by every tap on the arrow.
        val animDrop = AnimationUtils.loadAnimation(context!!, R.anim.up_down)
        AppUtils.runSafely {
            // Runs 500 ms later, when the view may already be gone. view?. then makes the call a
            // no-op, unlike requireView, which would throw.
            Handler(Looper.getMainLooper()).postDelayed({
                view?.findViewById<ImageView>(ViewIds.imgArrowUp)?.startAnimation(animDrop)
            }, 500)
        }
        requireView().findViewById<ImageView>(ViewIds.imgArrowUp)?.setOnClickListener {
            AppUtils.runSafely {
                requireView().findViewById<ImageView>(ViewIds.imgArrowUp)?.startAnimation(animDrop)
            }
        }

        // Runs at the end, so the panel listener is already attached when the pager and fields are
        // first filled.
        showCardHeader()
    }

    /**
     * Shows the selected card; runs again for each card the pager selects.
     */
    private fun showCardHeader() {
        // With no selected card nothing is drawn, including the pager.
        val card = CardStore.selectedCard ?: return

        // Runs on every call, so each page swipe logs another open_card event.
        val eventLogger = EventLogger(context!!)
        eventLogger.logEvent("open_card", hashMapOf("card_detail" to "${card.name} - ${card.set}"))

        requireView().findViewById<TextView>(ViewIds.txtCardName).text = card.name
        requireView().findViewById<TextView>(ViewIds.txtSetName).text = card.set

        // Load thumbnail
        val thumbnailRequest: GlideRequest<Drawable> =
            GlideApp.with(context!!).load(card.imageUrl)

        // Load main image
        GlideApp.with(context!!)
            .load(card.imageUrlHiRes)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .thumbnail(thumbnailRequest)
            .into(requireView().findViewById(ViewIds.imgHeader))

        // The pager pages through the current filtered list, or through this card alone when it is
        // not in that list (opened from a related list). It is built once; swipes reuse it.
        if (requireView().findViewById<ViewPager>(ViewIds.view_pager).adapter == null) {
            // toList copies the current filtered list, so later filter changes cannot shift
            // positions under PagerChangeListener. For example, the filtered list [X, Y, Z] with Y
            // selected pages through all three cards, while a card W that is not in it gives a
            // pager holding only W.
            pagerCards = CardStore.CardFilterState.filteredCards.toList().takeIf { list -> list.any { it.id == card.id } } ?: listOf(card)
            val adapter = CardPagerAdapter(context!!, pagerCards)
            requireView().findViewById<ViewPager>(ViewIds.view_pager).adapter = adapter

            // Added only inside the null-adapter check, so repeated showCardHeader calls from
            // swipes never stack listeners.
            requireView().findViewById<ViewPager>(ViewIds.view_pager)
                .addOnPageChangeListener(PagerChangeListener(this))
        }

        // Moves the pager to the selected card's position in that same list.
        CardStore.selectedCard?.let {
            // If setting currentItem fires onPageSelected, PagerChangeListener sees the same id as
            // the selected card and returns without calling back here, so no loop forms.
            val position =
                pagerCards.indexOfFirst { card -> card.id == it.id }
            requireView().findViewById<ViewPager>(ViewIds.view_pager).currentItem = position
        }

        // A null or empty rarity is shown as "?".
        requireView().findViewById<TextView>(ViewIds.txtRarityDetails).text =
            if (card.rarity.isNullOrEmpty()) "?" else card.rarity
        requireView().findViewById<TextView>(ViewIds.txtCardNumberDetail).text =
            card.number
        requireView().findViewById<TextView>(ViewIds.txtSubTypeValue).text = card.subtype

        // Each call hides all three related-card sections together with their see-all links, so a
        // new card never shows the previous card's lists. Only a non-empty list from an observer
        // makes a section visible again.
        requireView().findViewById<RelativeLayout>(ViewIds.constraintVariant).visibility =
            View.GONE
        requireView().findViewById<TextView>(ViewIds.txtVariant).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.txtSeeAllVariants).visibility = View.GONE

        requireView().findViewById<RelativeLayout>(ViewIds.constraintEvolvesFrom).visibility =
            View.GONE
        requireView().findViewById<TextView>(ViewIds.txtEvolvesFrom).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.txtSeeAllEvolvesFrom).visibility = View.GONE

        requireView().findViewById<RelativeLayout>(ViewIds.constraintEvolvesTo).visibility =
            View.GONE
        requireView().findViewById<TextView>(ViewIds.txtEvolvesTo).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.txtSeeAllEvolvesTo).visibility = View.GONE

        // Prices are shown only when AppUtils.isBrazil is false and the SHOW_PRICE preference is
        // true.
        if (AppUtils.isBrazil(context!!) || !activity!!.getBooleanPreference(
                "SHOW_PRICE"
            )
        ) {
            requireView().findViewById<TextView>(ViewIds.txtPrice).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(ViewIds.constraintPrice).visibility =
                View.GONE
        } else {
            requireView().findViewById<TextView>(ViewIds.txtPrice).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(ViewIds.constraintPrice).visibility =
                View.VISIBLE

            AppUtils.runSafely {
                // Each label is CardStore.TextHolder.text followed by the price. StringBuilder
                // writes a null price as the text null.
                requireView().findViewById<TextView>(ViewIds.txtMinPrice).text =
                    StringBuilder().append(CardStore.TextHolder.text)
                        .append(CardStore.selectedCard?.lowerPrice).toString()
                requireView().findViewById<TextView>(ViewIds.txtMaxPrice).text =
                    StringBuilder().append(CardStore.TextHolder.text)
                        .append(CardStore.selectedCard?.higherPrice).toString()
                requireView().findViewById<TextView>(ViewIds.txtMarketPrice).text =
                    StringBuilder().append(CardStore.TextHolder.text)
                        .append(CardStore.selectedCard?.mediumPrice).append(" (Market)").toString()
                // Prices are scaled by 100 so integer progress keeps two decimals. For example,
                // higher 20.00 gives max 2000, lower 2.50 gives min 250 and medium 5.00 gives
                // progress 500. A missing price counts as 1, which gives 100.
                requireView().findViewById<SeekBar>(ViewIds.seekBarPrice).max =
                    ((CardStore.selectedCard?.higherPrice?.toFloat() ?: 1f) * 100).roundToInt()
                // SeekBar.min exists only from API 26, so on older devices the bar starts at 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    requireView().findViewById<SeekBar>(ViewIds.seekBarPrice).min =
                        ((CardStore.selectedCard?.lowerPrice?.toFloat() ?: 1f) * 100).roundToInt()
                requireView().findViewById<SeekBar>(ViewIds.seekBarPrice).progress =
                    ((CardStore.selectedCard?.mediumPrice?.toFloat() ?: 1f) * 100).roundToInt()
                // Disabled so the bar is display-only and cannot be dragged.
                requireView().findViewById<SeekBar>(ViewIds.seekBarPrice).isEnabled = false

                // Ratio of market price to the highest price, which sets the bar colour. For
                // example, medium 5.00 and higher 20.00 give 0.25, so the colour is a quarter of
                // the way from green to red. A missing or zero highest price divides by 1.
                val priceRatio: Float =
                    (CardStore.selectedCard?.mediumPrice?.toFloat()
                        ?: 0f) / (CardStore.selectedCard?.higherPrice?.toFloat()?.takeIf { it > 0f } ?: 1f)
                val colorStart = Color.GREEN
                val colorEnd = Color.RED
                // lerp does not clamp, so a market price above the highest price gives a ratio
                // over 1 and blends beyond the end colour.
                val newColor = blendColor(colorStart, colorEnd, priceRatio)
                // SRC_IN replaces the drawable's colours with newColor and keeps only its alpha
                // shape.
                requireView().findViewById<SeekBar>(ViewIds.seekBarPrice).progressDrawable
                    .setColorFilter(
                        newColor,
                        PorterDuff.Mode.SRC_IN
                    )
            }
        }

        val imageResource =
            if (card.favorite) R.drawable.ic_favorite else R.drawable.ic_no_favorite
        requireView().findViewById<ImageView>(ViewIds.imgFavorite).setImageResource(imageResource)
        // A quantity above 0 shows the count badge and hides the plain deck icon; 0 or less does
        // the reverse. The dialog callback in showDeckDialog repeats this rule.
        if (card.quantity > 0) {
            requireView().findViewById<ImageView>(ViewIds.imgQTDDeck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.txtQTDDeck).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.txtQTDDeck).text =
                card.quantity.toString()
            requireView().findViewById<ImageView>(ViewIds.imgDeck).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(ViewIds.imgQTDDeck).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.txtQTDDeck).visibility = View.GONE
            requireView().findViewById<ImageView>(ViewIds.imgDeck).visibility = View.VISIBLE
        }
    }

    /**
     * Opens the deck dialog for the selected card and does nothing if none is set. The transparent
     * window background leaves only the dialog layout's own shape visible.
     */
    private fun showDeckDialog() {
        CardStore.selectedCard?.let {
            val cardDialog = CardDialog(activity!!, it)
            cardDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            cardDialog.show()
            // On each callback the deck indicators are redrawn from the returned card before that
            // card is saved through the model.
            cardDialog.setCallback { card ->
                if (card.quantity > 0) {
                    requireView().findViewById<ImageView>(ViewIds.imgQTDDeck).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.txtQTDDeck).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.txtQTDDeck).text =
                        card.quantity.toString()
                    requireView().findViewById<ImageView>(ViewIds.imgDeck).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<ImageView>(ViewIds.imgQTDDeck).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(ViewIds.txtQTDDeck).visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(ViewIds.imgDeck).visibility =
                        View.VISIBLE
                }
                model.saveCard(card)
            }
        }
    }

    private fun setupDetailButtons() {

        requireView().findViewById<ImageView>(ViewIds.imgFavorite).setOnClickListener {

            CardStore.selectedCard?.let {
                // Toggles the flag on the shared card object itself and updates the icon before
                // calling saveCard, so the screen changes without waiting for the save.
                it.favorite = !it.favorite
                val imageResource =
                    if (it.favorite) R.drawable.ic_favorite else R.drawable.ic_no_favorite
                requireView().findViewById<ImageView>(ViewIds.imgFavorite)
                    .setImageResource(imageResource)

                model.saveCard(it)
            }
        }

        requireView().findViewById<ImageView>(ViewIds.imgDeck).setOnClickListener {
            showDeckDialog()
        }

        requireView().findViewById<ImageView>(ViewIds.imgQTDDeck).setOnClickListener {
            showDeckDialog()
        }

        requireView().findViewById<TextView>(ViewIds.txtCheckPokemonSet).setOnClickListener {
            val card = CardStore.selectedCard

            card?.let {
                // The host must be a BaseActivity, or the cast throws.
                model.openSetByCode(it.setCode, activity as BaseActivity)
            }
        }

        requireView().findViewById<TextView>(ViewIds.txtSeeAllVariants)?.setOnClickListener {
            val card = CardStore.selectedCard
            // card?.name.toString() gives the text null when there is no selected card or it has
            // no name.
            CardStore.SelectionState.text = card?.name.toString()

            // Each see-all link puts its search text in CardStore.SelectionState.text and then
            // swaps in a new CardListFragment.
            val cardList = CardListFragment()
            (activity as BaseActivity).changeFragment(cardList)
        }

        requireView().findViewById<TextView>(ViewIds.txtSeeAllEvolvesTo)?.setOnClickListener {
            CardStore.SelectionState.text = evolvesToName
            val cardList = CardListFragment()
            (activity as BaseActivity).changeFragment(cardList)
        }

        requireView().findViewById<TextView>(ViewIds.txtSeeAllEvolvesFrom)?.setOnClickListener {
            CardStore.SelectionState.text = evolvesFromName
            val cardList = CardListFragment()
            (activity as BaseActivity).changeFragment(cardList)
        }
    }

    /**
     * Returns a at t = 0 and b at t = 1; for example, lerp(120f, 0f, 0.25f) gives 90.
     */
    private fun lerp(a: Float, b: Float, t: Float): Float {
        return a + (b - a) * t
    }

    // Interpolates between two colors in HSV space
    private fun blendColor(from: Int, to: Int, ratio: Float): Int {
        // Hue, saturation and value are each interpolated, and the results overwrite hsv2. Green
        // (hue 120) and red (hue 0) both have full saturation and value, so only the hue moves: a
        // ratio of 0.5 gives hue 60, which is yellow.
        val hsv1 = FloatArray(3)
        val hsv2 = FloatArray(3)
        Color.colorToHSV(from, hsv1)
        Color.colorToHSV(to, hsv2)
        for (i in 0..2) hsv2[i] =
            lerp(hsv1[i], hsv2[i], ratio)
        return Color.HSVToColor(hsv2)
    }

    /**
     * Shows or hides the evolves-from section. A non-empty list gets a new adapter, layout manager
     * and click handler each time, and a tapped card is passed to openCardDetail.
     */
    private fun showEvolvesFrom(cards: List<Card>) {
        if (cards.isNotEmpty()) {
            requireView().findViewById<RelativeLayout>(ViewIds.constraintEvolvesFrom).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.txtEvolvesFrom).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.txtSeeAllEvolvesFrom).visibility =
                View.VISIBLE
            adapterEvolveFrom = CardDetailAdapter(context!!)

            adapterEvolveFrom.setItemClickListener {
                openCardDetail(it)
            }

            // Safe calls let these steps be skipped if the layout has no such RecyclerView.
            requireView().findViewById<RecyclerView>(ViewIds.recycleEvolvesFrom)
                ?.setHasFixedSize(true)

            requireView().findViewById<RecyclerView>(ViewIds.recycleEvolvesFrom)?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            requireView().findViewById<RecyclerView>(ViewIds.recycleEvolvesFrom)
                ?.adapter = adapterEvolveFrom

            adapterEvolveFrom.setItems(cards)
        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.constraintEvolvesFrom).visibility =
                View.GONE
            requireView().findViewById<TextView>(ViewIds.txtEvolvesFrom).visibility =
                View.GONE
        }
    }

    /**
     * Same pattern as showEvolvesFrom. It also records the first card's name for the evolves-to
     * see-all link.
     */
    private fun showEvolvesTo(cards: List<Card>) {
        if (cards.isNotEmpty()) {
            requireView().findViewById<RelativeLayout>(ViewIds.constraintEvolvesTo).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.txtEvolvesTo).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.txtSeeAllEvolvesTo).visibility =
                View.VISIBLE
            adapterEvolveTo = CardDetailAdapter(context!!)

            evolvesToName = cards.first().name ?: ""

            adapterEvolveTo.setItemClickListener {
                openCardDetail(it)
            }

            requireView().findViewById<RecyclerView>(ViewIds.recycleEvolvesTo)
                ?.setHasFixedSize(true)

            requireView().findViewById<RecyclerView>(ViewIds.recycleEvolvesTo)?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            requireView().findViewById<RecyclerView>(ViewIds.recycleEvolvesTo)
                ?.adapter = adapterEvolveTo

            adapterEvolveTo.setItems(cards)
        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.constraintEvolvesTo).visibility =
                View.GONE
            requireView().findViewById<TextView>(ViewIds.txtEvolvesTo).visibility =
                View.GONE
        }
    }

    /**
     * Same pattern for cards that share the selected card's name.
     */
    private fun showVariants(cards: List<Card>) {
        if (cards.isNotEmpty()) {
            requireView().findViewById<RelativeLayout>(ViewIds.constraintVariant).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.txtVariant).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.txtSeeAllVariants).visibility =
                View.VISIBLE
            adapterVariants = CardDetailAdapter(context!!)

            adapterVariants.setItemClickListener {
                openCardDetail(it)
            }

            requireView().findViewById<RecyclerView>(ViewIds.recycleVariants)
                ?.setHasFixedSize(true)

            requireView().findViewById<RecyclerView>(ViewIds.recycleVariants)?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            requireView().findViewById<RecyclerView>(ViewIds.recycleVariants)
                ?.adapter = adapterVariants

            adapterVariants.setItems(cards)
        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.constraintVariant).visibility =
                View.GONE
            requireView().findViewById<TextView>(ViewIds.txtVariant).visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_card_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupHeader must run first so the pager and fields are filled before the observers
        // attached in setupViewModel can change section visibility.
        setupHeader()
        setupViewModel()

        // The name query feeds cardsByName (the variants), and the evolvesFrom value feeds both
        // the code query and the see-all text. An empty evolvesFrom is still sent, but the
        // cardsByCode observer then hides the section.
        CardStore.selectedCard?.let { card ->
            card.name?.let { name -> model.setNameQuery(name) }
            card.evolvesFrom?.let { evolvesFrom ->
                AppUtils.runSafely {
                    evolvesFromName = evolvesFrom
                    model.setCodeQuery(evolvesFrom)
                }
            }
        }

        setupDetailButtons()
    }

    /**
     * One shared instance; it exists only so that model.selectedCard has an active observer.
     */
    object NoOpObserver : Observer<Card> {
        override fun onChanged(t: Card?) {
        }
    }

    /**
     * A nested class, not an inner one, so it reaches the fragment's private members through the
     * stored reference.
     */
    class PagerChangeListener(private val fragment: CardDetailFragment) :
        ViewPager.OnPageChangeListener {
        /**
         * Switching pages makes the newly shown card the selected one and shows it, keeping the
         * pager, listeners and observers set up in onViewCreated.
         */
        override fun onPageSelected(position: Int) {
            // The position is an index into pagerCards, the same list given to CardPagerAdapter.
            val card = fragment.pagerCards[position]
            // Requires a selected card. The id check skips work when the page already shows that
            // card, which is what happens when showCardHeader moves the pager.
            if (CardStore.selectedCard!!.id != card.id) {
                CardStore.selectedCard = card
                // showCardHeader hides the related-card sections first. The observers attached in
                // setupViewModel then show them again once they receive a non-empty list.
                fragment.showCardHeader()
                // Repeats onViewCreated's query setup for the new card, so a change to one of
                // these must be made in both.
                CardStore.selectedCard?.let { card ->
                    card.name?.let { name -> fragment.model.setNameQuery(name) }
                    card.evolvesFrom?.let { evolvesFrom ->
                        AppUtils.runSafely {
                            fragment.evolvesFromName = evolvesFrom
                            fragment.model.setCodeQuery(evolvesFrom)
                        }
                    }
                }
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
}
