/*
 * Base fragment for card-list screens: it wires the header icons that switch between three panels
 * (sort, loading, fast filter), slides the detail bar and chart button in and out as the list
 * scrolls, filters a card list by the choices held in CardStore and hands the result to a
 * CardAdapter, and re-sorts the adapter's items while saving and highlighting the chosen sort. The
 * animation flags are written by the animator listeners and read by the scroll listener. The setup
 * methods call requireView(), so they must run only after the fragment's view exists.
 * applyFiltersAndSort stores its filtering closure in CardStore so later calls to it filter the
 * same list again.
 */
package com.welbevia.hscutari.qrcodereader.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ferfalk.simplesearchview.SimpleSearchView
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.model2.getBooleanPreference
import com.welbevia.hscutari.qrcodereader.model2.isBrazil
import com.welbevia.hscutari.qrcodereader.model2.parseCardNumber
import com.welbevia.hscutari.qrcodereader.model2.parseSuperType
import com.welbevia.hscutari.qrcodereader.model2.runSafely
import com.welbevia.hscutari.qrcodereader.model2.setStringPreference
import com.welbevia.hscutari.qrcodereader.ui.base.BaseActivity
import com.welbevia.hscutari.qrcodereader.adapter.CardAdapter
import com.welbevia.hscutari.qrcodereader.filter.FilterFragment
import java.util.Comparator

open class CardListFragment : Fragment() {

    /**
     * The icon currently tinted dark by setHighlightedImage; when another icon is chosen, this one
     * is set back to the soft colour.
     */
    private var highlightedImage: ImageView? = null

    // Variables for handling animations
    private var detailAnimating = false
    /**
     * Each flag is true from the start to the end of an animation on its own view. It is passed as
     * animated, so a hide is not started again while one is running, because isShown stays true
     * during the fade.
     */
    private var chartDeckAnimating = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment take part in the host's options-menu callbacks.
        this.setHasOptionsMenu(true)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /***
     * CHANGE THE VIEW VISIBILITY BASED ON RECYCLER VIEW SCROLL
     *
     * @param dy - scroll difference
     * @param view - view to affect
     * @param animated - whether an animation is already running
     */
    private fun animateViewVisibility(dy: Int, view: View?, animated: Boolean) {
        // Make sure we are actually dealing with a view
        if (view != null) {
            // Show on scroll up, hide on scroll down
            when {
                // in case of we have to show it
                dy < 0 && !view.isShown -> {
                    // Show branch: dy < 0 (scrolling back toward the start) on a view that is not
                    // shown. It moves to translationY 0 and alpha 1 over 300 ms and does not check
                    // the animating flag. Visibility is set only when the animation ends, so the
                    // view appears at its final position and opacity.
                    view.animate()?.translationY(0f)?.alpha(1f)?.setDuration(300)?.setListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator?) {
                                super.onAnimationStart(animation)

                                // Mark the animation as running
                                when (view.id) {
                                    // The flags are chosen by view id; any other view id leaves
                                    // both flags unchanged.
                                    R.id.includeDetail -> { detailAnimating = true }
                                    R.id.btnChartDeckCards -> { chartDeckAnimating = true }
                                }
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)

                                // Make sure it is shown
                                view.visibility = View.VISIBLE
                                // Clear the animation
                                view.clearAnimation()

                                // Mark the animation as finished
                                when (view.id) {
                                    R.id.includeDetail -> { detailAnimating = false }
                                    R.id.btnChartDeckCards -> { chartDeckAnimating = false }
                                }
                            }
                        }
                    )
                }

                // Hide branch: dy > 0 (scrolling toward later items), the view is shown and no
                // animation is running. It slides down by its own height and fades out; a view 120
                // px tall ends at translationY 120 before being set to GONE.
                dy > 0 && view.isShown && !animated -> {
                    view.animate()?.translationY(view.height.toFloat())?.alpha(0f)?.setDuration(300)?.setListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator?) {
                                super.onAnimationStart(animation)

                                // Make sure it is not hidden
                                view.visibility = View.VISIBLE

                                // Mark the animation as running
                                when (view.id) {
                                    R.id.includeDetail -> { detailAnimating = true }
                                    R.id.btnChartDeckCards -> { chartDeckAnimating = true }
                                }
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)

                                // Hide it
                                view.visibility = View.GONE
                                // Clear the animation
                                view.clearAnimation()

                                // Mark the animation as finished
                                when (view.id) {
                                    R.id.includeDetail -> { detailAnimating = false }
                                    R.id.btnChartDeckCards -> { chartDeckAnimating = false }
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * SETUP CLICK LISTENERS
     */
    fun setupClickListeners() {

        // Tapping the sort icon closes the sort panel if it is open. Otherwise it opens it and
        // closes the loading and fast filter panels, so only one of the three is open after the
        // tap.
        requireView().findViewById<ImageView>(ViewIds.imgSort)?.setOnClickListener {
            if(requireView().findViewById<View>(ViewIds.includeSort)?.isShown == true) {
                requireView().findViewById<View>(ViewIds.includeSort)?.visibility = View.GONE
            } else {
                requireView().findViewById<View>(ViewIds.includeLoading)?.visibility = View.GONE
                requireView().findViewById<View>(ViewIds.includeFastFilter)?.visibility = View.GONE
                requireView().findViewById<View>(ViewIds.includeSort)?.visibility = View.VISIBLE
                // The price option only stays outside Brazil when prices are enabled
                if( context!!.isBrazil() || !activity!!.getBooleanPreference("SHOW_PRICE"))
                    // The price row is hidden when context.isBrazil() is true or the SHOW_PRICE
                    // preference is false. Nothing here makes it visible again. context!! and
                    // activity!! throw if the fragment is detached when the tap arrives.
                    requireView().findViewById<RelativeLayout>(ViewIds.relativePrice).visibility = View.GONE
            }
        }

        // The cast requires the host to be a BaseActivity; the filter screen is shown through its
        // showTrackerFragment.
        requireView().findViewById<ImageView>(ViewIds.imgFilter)?.setOnClickListener {
            // Open filter fragment
            val nextFrag = FilterFragment()
            (activity as BaseActivity).showTrackerFragment(nextFrag )
        }

        // Toggles the loading panel the same way the sort icon toggles its panel. refreshViewModel
        // is called on every tap, whether the panel was opened or closed. The host must be a
        // MainActivity for the cast to succeed.
        requireView().findViewById<ImageView>(ViewIds.imgDownload)?.setOnClickListener {
            if(requireView().findViewById<View>(ViewIds.includeLoading)?.isShown == true) {
                requireView().findViewById<View>(ViewIds.includeLoading)?.visibility = View.GONE
            } else {
                requireView().findViewById<View>(ViewIds.includeSort)?.visibility = View.GONE
                requireView().findViewById<View>(ViewIds.includeFastFilter)?.visibility = View.GONE
                requireView().findViewById<View>(ViewIds.includeLoading)?.visibility = View.VISIBLE
            }
            (activity as MainActivity).refreshViewModel()
        }

        // The progress bar repeats the download icon's behaviour, so tapping it also toggles the
        // loading panel and triggers a refresh.
        requireView().findViewById<ProgressBar>(ViewIds.progressSetDownloadMain)?.setOnClickListener {
            if(requireView().findViewById<View>(ViewIds.includeLoading)?.isShown == true) {
                requireView().findViewById<View>(ViewIds.includeLoading)?.visibility = View.GONE
            } else {
                requireView().findViewById<View>(ViewIds.includeSort)?.visibility = View.GONE
                requireView().findViewById<View>(ViewIds.includeFastFilter)?.visibility = View.GONE
                requireView().findViewById<View>(ViewIds.includeLoading)?.visibility = View.VISIBLE
            }
            (activity as MainActivity).refreshViewModel()
        }

        // No safe call is used on this lookup, so imgShowAllMenus must exist in the layout. The
        // tap toggles the fast filter panel and closes the other two panels when it opens.
        requireView().findViewById<ImageView>(ViewIds.imgShowAllMenus).setOnClickListener {
            if(requireView().findViewById<View>(ViewIds.includeFastFilter)?.isShown == true) {
                requireView().findViewById<View>(ViewIds.includeFastFilter)?.visibility = View.GONE
            } else {
                requireView().findViewById<View>(ViewIds.includeSort)?.visibility = View.GONE
                requireView().findViewById<View>(ViewIds.includeLoading)?.visibility = View.GONE
                requireView().findViewById<View>(ViewIds.includeFastFilter)?.visibility = View.VISIBLE
            }
        }
    }

    /***
     * SETUP RECYCLER VIEW SCROLL LISTENER
     */
    fun setupScrollListener() {
        // Every call adds another listener, so calling this twice runs the animations twice for
        // each scroll event.
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.recyclerView)?.addOnScrollListener(
            object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                // dy is the vertical scroll distance of this event. Its sign alone picks show or
                // hide in animateViewVisibility, so a single scroll of 1 px is enough.
                override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {

                    // Only when the selection flag is set
                    if (CardStore.SelectionState.flag)
                        animateViewVisibility(dy, requireView().findViewById<ImageButton>(ViewIds.btnChartDeckCards), chartDeckAnimating)

                    // Always required
                    animateViewVisibility(dy, requireView().findViewById<View>(ViewIds.includeDetail), detailAnimating)
                }
            }
        )
    }

    /***
     * SETUP SORT OPTIONS LISTENERS
     */
    fun setupSortListeners(adapter: CardAdapter) {
        //Setup all listener necessary
        requireView().findViewById<RelativeLayout>(ViewIds.relativeSortName)?.setOnClickListener {
            // Each sort row follows the same three steps: highlight the row, sort whatever the
            // adapter currently holds, and save the key under SORT_TYPE. The key saved is the same
            // string passed to updateSortSelection. Because the items come from getAllItems, the
            // sort applies to the list the adapter holds at that moment, which may already be
            // filtered.
            updateSortSelection("name")
            adapter.addItems(adapter.getAllItems().sortedWith(SortByName()))
            activity?.setStringPreference("SORT_TYPE", "name")
        }

        requireView().findViewById<RelativeLayout>(ViewIds.relativeNumber)?.setOnClickListener {
            updateSortSelection("number")
            adapter.addItems(adapter.getAllItems().sortedWith(SortByNumber()))
            activity?.setStringPreference("SORT_TYPE", "number")
        }

        requireView().findViewById<RelativeLayout>(ViewIds.relativeType)?.setOnClickListener {
            updateSortSelection("type")
            // Sorts by first type in descending order (see SortByType), not ascending like name
            // and number.
            adapter.addItems(adapter.getAllItems().sortedWith(SortByType()))
            activity?.setStringPreference("SORT_TYPE", "type")
        }

        requireView().findViewById<RelativeLayout>(ViewIds.relativeSortRarity)?.setOnClickListener {
            updateSortSelection("rarity")
            // Rarity sorts in descending order, with cards whose rarity is null placed last.
            adapter.addItems(adapter.getAllItems().sortedWith(SortByRarity()))
            activity?.setStringPreference("SORT_TYPE", "rarity")
        }

        requireView().findViewById<RelativeLayout>(ViewIds.relativePrice)?.setOnClickListener {
            updateSortSelection("price")
            adapter.addItems(adapter.getAllItems().sortedWith(SortByPrice()))
            activity?.setStringPreference("SORT_TYPE", "price")
        }
    }


    /**
     * UPDATE VARIOUS VIEWS IN SORT VIEW CONTAINER BASED ON SELECTED SORT OPTION
     *
     * @param type - new selected option
     */
    fun updateSortSelection( type: String) {
        // Each row is highlighted only when its key equals type, so "rarity" turns only the rarity
        // row red. A string matching none of the five keys leaves every row in the unselected
        // style.
        applySortHighlight(
            type == "name",
            requireView().findViewById(ViewIds.relativeSortName),
            requireView().findViewById(ViewIds.imgSortName),
            requireView().findViewById(ViewIds.txtName)
        )
        applySortHighlight(
            type == "number",
            requireView().findViewById(ViewIds.relativeNumber),
            requireView().findViewById(ViewIds.imgSortNumber),
            requireView().findViewById(ViewIds.txtNumber)
        )
        applySortHighlight(
            type == "type",
            requireView().findViewById(ViewIds.relativeType),
            requireView().findViewById(ViewIds.imgSortType),
            requireView().findViewById(ViewIds.txtSortType)
        )
        applySortHighlight(
            type == "rarity",
            requireView().findViewById(ViewIds.relativeSortRarity),
            requireView().findViewById(ViewIds.imgSortRarity),
            requireView().findViewById(ViewIds.txtSortRarity)
        )
        applySortHighlight(
            type == "price",
            requireView().findViewById(ViewIds.relativePrice),
            requireView().findViewById(ViewIds.imgPrice),
            requireView().findViewById(ViewIds.txtPrice)
        )

    }

    /**
     * The previous icon is reset before the new one is stored. If the same icon is passed twice,
     * it goes soft and then dark again, so it stays highlighted.
     */
    fun setHighlightedImage(image: ImageView) {
        highlightedImage?.setColorFilter(ContextCompat.getColor(context!!, R.color.colorPrimarySoft))

        highlightedImage = image

        image.setColorFilter(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))
    }

    /**
     * The updated flag is stored in CardStore before the card is opened. The search view is then
     * closed, and the card is opened through BaseActivity.openCard. This requires the host to be a
     * BaseActivity and the cached searchView to be a SimpleSearchView.
     */
    fun openCardDetail(card: Card, updated: Boolean = false) {
        // Store the updated flag
        CardStore.setUpdated(updated)

        ((activity as BaseActivity).getCachedView(
            ViewIds.searchView) as SimpleSearchView).closeSearch()

        // Change scene with selected card
        ( activity as BaseActivity).openCard(card)
    }

    /**
     * Filters only and never sorts. The closure captures listCards and cardAdapter and copies
     * listCards into a new list, so the input list is left unchanged. Each filter removes cards
     * from the copy: minimum HP, minimum attack damage, then supertype, type, subtype and rarity
     * sets. A set is applied only when it is non-empty. Those last four use removeIf and run only
     * on API 24 and above, so below that only the HP and damage filters apply. For the type
     * filter, a card is kept if any of its types equals the label of any chosen entry; a card with
     * null types is removed.
     */
    fun applyFiltersAndSort( listCards: List<Card>, cardAdapter: CardAdapter) {

        // Apply filters if any is active
        CardStore.FilterOptions.onClear = {
            // Clear list to have a fresh start
            val listUnique = arrayListOf< Card>()
            listUnique.clear()

            listUnique.addAll(listCards)

            // Drop cards below the minimum HP
            if( CardStore.FilterOptions.FilterChoices.offset > 0) {
                // Cards are marked in a separate list and removed afterwards. A card with null hp
                // counts as 1, so with offset 60 both a card with hp 50 and a card without hp are
                // dropped.
                val deleteMe = arrayListOf<Card>()

                listCards.forEach {
                    if(( it.hp?.toInt() ?: 1) < CardStore.FilterOptions.FilterChoices.offset) deleteMe.add( it)
                }

                listUnique.removeAll(deleteMe)
            }

            // Drop cards whose strongest attack is below the minimum damage
            if( CardStore.FilterOptions.FilterChoices.limit > 0) {
                // Inside runSafely. For each card the attack with the largest
                // parseCardNumber(damage) is found. With limit 50 and damages 30 and 60, the
                // maximum is 60 and the card stays. A card with no attacks, or whose strongest
                // attack has null damage, reaches the elvis branch and is removed.
                runSafely {
                    val deleteMe = arrayListOf< Card>()

                    listUnique.map {
                        it.attacks?.maxByOrNull { att ->
                            parseCardNumber(att.damage)
                        }?.damage?.let { max ->
                            if(parseCardNumber(max) < CardStore.FilterOptions.FilterChoices.limit) deleteMe.add(it)
                        } ?: deleteMe.add(it)
                    }

                    // Removal happens after the scan so listUnique is not changed while map walks
                    // over it.
                    if(deleteMe.isNotEmpty()) deleteMe.map { dele -> listUnique.remove(dele) }
                }
            }

            if(!CardStore.FilterOptions.FilterChoices.items.isEmpty())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    listUnique.removeIf { card ->
                        return@removeIf !CardStore.FilterOptions.FilterChoices.items.contains(parseSuperType(card.supertype))
                    }

            if(!CardStore.FilterOptions.FilterChoices.entries.isEmpty())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    listUnique.removeIf { card ->
                        return@removeIf CardStore.FilterOptions.FilterChoices.entries.none { type -> card.types?.contains(type.label) ?: false }
                    }

            if(!CardStore.FilterOptions.FilterChoices.ids.isEmpty())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
                    listUnique.removeIf { card ->
                        return@removeIf !CardStore.FilterOptions.FilterChoices.ids.contains( card.subtype)
                    }

            if(!CardStore.FilterOptions.FilterChoices.labels.isEmpty())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
                    listUnique.removeIf { card ->
                        return@removeIf !CardStore.FilterOptions.FilterChoices.labels.contains( card.rarity)
                    }

            cardAdapter.setItems(listUnique)
        }
        // Runs the stored closure at once so the adapter shows the filtered list now. Anything
        // that later invokes onClear filters this same listCards into this same adapter again.
        CardStore.FilterOptions.onClear.invoke()
    }

    /**
     * Selected rows get the red-white border and the primary colour; unselected rows get the
     * white-contrast border and the dark colour. The label always takes the same colour as the
     * icon. Null views are skipped, and the body runs inside runSafely.
     */
    private fun applySortHighlight(selected: Boolean,
                      layout: RelativeLayout?,
                      icon: ImageView?,
                      label: TextView?) = runSafely {
        val toColor: Int
        if( selected) {
            layout?.background = ContextCompat.getDrawable(context!!, R.drawable.round_border_red_white)
            toColor = R.color.colorPrimary
            icon?.setColorFilter(ContextCompat.getColor(context!!, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN)
        } else {
            layout?.background = ContextCompat.getDrawable(context!!, R.drawable.round_border_white_contrast)
            toColor = R.color.colorPrimaryDark
            icon?.setColorFilter(ContextCompat.getColor(context!!, R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN)
        }
        label?.setTextColor(ContextCompat.getColor(context!!, toColor))
    }

    /**
     * Ascending by name; compareValues places a null name before any non-null one.
     */
    private class SortByName : Comparator< Card> {
        override fun compare(m1: Card, m2: Card): Int = compareValues(m1.name, m2.name)
    }

    /**
     * Ascending by number with compareValues, so a null number comes first.
     */
    private class SortByNumber : Comparator< Card> {
        override fun compare(m1: Card, m2: Card): Int = compareValues(m1.number, m2.number)
    }

    /**
     * m2 is compared with m1, which gives descending order by each card's first type as text. For
     * Fire and Water, Water comes first. Cards with null or empty types use "" and so end up last.
     */
    private class SortByType : Comparator< Card> {
        override fun compare(m1: Card, m2: Card): Int =
            m2.types.let { if(it?.isNotEmpty() == true)  it.first()?.toString() ?: "" else "" }.compareTo(
            m1.types.let { if(it?.isNotEmpty() == true)  it.first()?.toString() ?: "" else ""})
    }

    /**
     * Arguments are swapped, which gives descending rarity; compareValues then puts null rarities
     * at the end.
     */
    private class SortByRarity : Comparator< Card> {
        override fun compare(m1: Card, m2: Card): Int = compareValues(m2.rarity, m1.rarity)
    }

    /**
     * Prices are compared as numbers, not as text: "2.5" comes before "10", while text order would
     * put "10" first.
     */
    private class SortByPrice : Comparator< Card> {
        /**
         * Ascending by the value of higherPrice, with null or unreadable prices first.
         */
        override fun compare(m1: Card, m2: Card): Int = compareValues(m1.higherPrice?.toDoubleOrNull(), m2.higherPrice?.toDoubleOrNull())
    }
}
