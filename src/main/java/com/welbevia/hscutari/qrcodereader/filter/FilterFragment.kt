/*
 * Edits the shared filter choices in place while the screen is open, and leaves applying them to
 * the grid until the view is destroyed. Each control writes straight into a list or number of
 * CardStore.FilterOptions.FilterChoices and then redraws itself from that state, so no view holds
 * a selection of its own. onViewCreated sets up the bars and lists before any handler can use
 * rarityAdapter or subtypeAdapter. The two show functions run once at the end, so the first draw
 * matches choices kept from an earlier visit.
 */
package com.welbevia.hscutari.qrcodereader.filter

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.adapter.RarityTypeAdapter
import com.welbevia.hscutari.qrcodereader.adapter.TypeFilterAdapter
import com.welbevia.hscutari.qrcodereader.model2.CardSuperType
import com.welbevia.hscutari.qrcodereader.model2.EnergyType

/**
 * The filter screen over a card grid: minimum HP and attack, supertypes, energy types, subtypes
 * and rarities. The choices go to CardStore.FilterOptions.FilterChoices, and the grid's
 * FilterOptions.onClear applies them when this screen closes. The bars and lists come from
 * FilterOptions.index, total, pending and applied, which the grid's statistics fill.
 */
class FilterFragment : Fragment() {

    /**
     * Assigned in setupLists; the reset handler calls notifyDataSetChanged on both adapters and
     * relies on that having run first.
     */
    private lateinit var rarityAdapter: RarityTypeAdapter
    private lateinit var subtypeAdapter: TypeFilterAdapter

    /**
     * Each supertype maps to its container, icon and label view ids: the container takes the click
     * and the border, the icon the tint, and the label the text colour.
     */
    private val superTypeViews = mapOf(
        CardSuperType.POKEMON to Triple(ViewIds.linearPokemon, ViewIds.imgFilterPokemon, ViewIds.txtFilterPokemon),
        CardSuperType.TRAINNER to Triple(ViewIds.linearTrainner, ViewIds.imageTrainner, ViewIds.txtTrainner),
        CardSuperType.ENERGY to Triple(ViewIds.linearEnergy, ViewIds.imageEnergy, ViewIds.txtEnergy)
    )

    /**
     * Each energy type maps to its icon's view id; the icon is both the toggle and, through its
     * alpha, the sign of its own selection.
     */
    private val energyViews = mapOf(
        EnergyType.Colorless to ViewIds.imgColorless,
        EnergyType.Darkness to ViewIds.imgDarkness,
        EnergyType.Dragon to ViewIds.imgDragon,
        EnergyType.Fairy to ViewIds.imgFairy,
        EnergyType.Fighting to ViewIds.imgFighting,
        EnergyType.Fire to ViewIds.imgFire,
        EnergyType.Grass to ViewIds.imgGrass,
        EnergyType.Lightning to ViewIds.imgLightning,
        EnergyType.Metal to ViewIds.imgMetal,
        EnergyType.Psychic to ViewIds.imgPsic,
        EnergyType.Water to ViewIds.imgWater
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown over the grid, so touches must not reach it; back shows the app bar again.
        view.isClickable = true
        activity?.findViewById<AppBarLayout>(ViewIds.appbar)?.visibility = View.GONE

        // The bars are set from the current offset and limit, so reopening the screen shows the
        // last minimums chosen.
        setupSeekBars()
        setupLists()

        superTypeViews.forEach { (superType, ids) ->
            requireView().findViewById<View>(ids.first).setOnClickListener {
                // The shared list changes first, and then all three supertypes are redrawn from
                // it.
                toggle(CardStore.FilterOptions.FilterChoices.items, superType)
                showSuperTypes()
            }
        }
        energyViews.forEach { (energyType, id) ->
            requireView().findViewById<ImageView>(id).setOnClickListener {
                toggle(CardStore.FilterOptions.FilterChoices.entries, energyType)
                showEnergyTypes()
            }
        }
        showSuperTypes()
        showEnergyTypes()

        requireView().findViewById<TextView>(ViewIds.txtReset).setOnClickListener {
            // clearAll empties the shared choices, but the bars and lists keep their old look
            // until each is refreshed below. Setting a bar that is not already at 0 to 0 also
            // fires its SeekBarListener, which writes 0 back to offset or limit.
            CardStore.FilterOptions.INSTANCE.clearAll()
            requireView().findViewById<SeekBar>(ViewIds.seekBarHP).progress = 0
            requireView().findViewById<SeekBar>(ViewIds.seekBarATK).progress = 0
            rarityAdapter.notifyDataSetChanged()
            subtypeAdapter.notifyDataSetChanged()
            showSuperTypes()
            showEnergyTypes()
        }

        requireView().findViewById<ImageView>(ViewIds.imgCloseFilter).setOnClickListener {
            // Closing takes the same path as the system back button instead of removing the
            // fragment here.
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The grid below filters its cards again with the choices made here.
        CardStore.FilterOptions.onClear()
    }

    /**
     * The bars step by 10: their maxima are the highest HP and damage divided by 10, and the
     * minimum kept is the progress times 10.
     */
    private fun setupSeekBars() {
        val seekBarHP = requireView().findViewById<SeekBar>(ViewIds.seekBarHP)
        seekBarHP.max = CardStore.FilterOptions.index
        // Example: a kept offset of 70 puts the bar at 7. This screen writes offset only as
        // progress times 10, so the integer division loses nothing for values set here.
        seekBarHP.progress = CardStore.FilterOptions.FilterChoices.offset / 10
        requireView().findViewById<TextView>(ViewIds.txtHPValue).text = CardStore.FilterOptions.FilterChoices.offset.toString()
        // The listener ignores fromUser, so changes made in code, such as the reset, also write
        // the choice.
        seekBarHP.setOnSeekBarChangeListener(SeekBarListener { progress ->
            CardStore.FilterOptions.FilterChoices.offset = progress * 10
            requireView().findViewById<TextView>(ViewIds.txtHPValue).text = CardStore.FilterOptions.FilterChoices.offset.toString()
        })

        val seekBarATK = requireView().findViewById<SeekBar>(ViewIds.seekBarATK)
        // The attack bar takes total as its maximum and limit as its minimum, in the same steps of
        // 10 as the HP bar.
        seekBarATK.max = CardStore.FilterOptions.total
        seekBarATK.progress = CardStore.FilterOptions.FilterChoices.limit / 10
        requireView().findViewById<TextView>(ViewIds.txtATKValue).text = CardStore.FilterOptions.FilterChoices.limit.toString()
        seekBarATK.setOnSeekBarChangeListener(SeekBarListener { progress ->
            CardStore.FilterOptions.FilterChoices.limit = progress * 10
            requireView().findViewById<TextView>(ViewIds.txtATKValue).text = CardStore.FilterOptions.FilterChoices.limit.toString()
        })
    }

    /**
     * Rarities (FilterOptions.applied) and subtypes (FilterOptions.pending); a tap selects or
     * deselects one in FilterChoices.labels or FilterChoices.ids, which the adapters highlight.
     */
    private fun setupLists() {
        // The shared labels list is passed as the adapter's selection, and the click below toggles
        // that same list, so notifyDataSetChanged is enough to redraw it.
        rarityAdapter = RarityTypeAdapter(requireContext(), CardStore.FilterOptions.FilterChoices.labels)
        // toList copies applied as it is now; rarities added to applied later appear only when the
        // screen is built again.
        rarityAdapter.setItems(CardStore.FilterOptions.applied.toList())
        rarityAdapter.setOnItemClickListener {
            toggle(CardStore.FilterOptions.FilterChoices.labels, it)
            rarityAdapter.notifyDataSetChanged()
        }
        // The list shows three items per row.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerRarity).layoutManager = GridLayoutManager(requireContext(), 3)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerRarity).adapter = rarityAdapter

        subtypeAdapter = TypeFilterAdapter(requireContext(), CardStore.FilterOptions.FilterChoices.ids)
        subtypeAdapter.setItems(CardStore.FilterOptions.pending.toList())
        subtypeAdapter.setOnItemClickListener {
            toggle(CardStore.FilterOptions.FilterChoices.ids, it)
            subtypeAdapter.notifyDataSetChanged()
        }
        requireView().findViewById<RecyclerView>(ViewIds.recyclerSuperType).layoutManager = GridLayoutManager(requireContext(), 3)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerSuperType).adapter = subtypeAdapter
    }

    // Selected supertypes get the same red border and white text as the selected list items.
    private fun showSuperTypes() {
        superTypeViews.forEach { (superType, ids) ->
            val selected = CardStore.FilterOptions.FilterChoices.items.contains(superType)
            // One colour serves both the icon tint and the label text: white when selected, light
            // grey when not.
            val color = ContextCompat.getColor(requireContext(), if (selected) R.color.white else R.color.light_grey)
            requireView().findViewById<View>(ids.first).background = ContextCompat.getDrawable(requireContext(),
                if (selected) R.drawable.round_border_red else R.drawable.round_border_white_transparent)
            // SRC_IN replaces the icon's colours with the tint and keeps its transparency, so only
            // the shape shows in that colour.
            requireView().findViewById<ImageView>(ids.second).setColorFilter(color, PorterDuff.Mode.SRC_IN)
            requireView().findViewById<TextView>(ids.third).setTextColor(color)
        }
    }

    // Selected energy types are drawn opaque, the others faded.
    private fun showEnergyTypes() {
        energyViews.forEach { (energyType, id) ->
            requireView().findViewById<ImageView>(id).alpha =
                if (CardStore.FilterOptions.FilterChoices.entries.contains(energyType)) 1f else 0.3f
        }
    }

    /**
     * remove returns false when the item is absent, and then the item is added, so a second tap
     * undoes the first. If the list holds duplicates, one tap removes only the first copy.
     */
    private fun <T> toggle(list: MutableList<T>, item: T) {
        if (!list.remove(item)) list.add(item)
    }

    /**
     * Turns the three-method listener into one lambda: onProgressChanged forwards every change,
     * whether the user made it or not, and the start and stop of a touch are ignored.
     */
    private class SeekBarListener(private val onChange: (Int) -> Unit) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = onChange(progress)
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }
}
