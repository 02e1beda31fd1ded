/*
 * Turns a deck's card list into an analytics screen of progress, averages, top sets and charts.
 * Each emission of the CardViewModel's deckCards list is passed in turn to every show method. Each
 * method recomputes its figures from that list (copy counts, per-copy averages, groupings by set,
 * subtype, supertype and type) and writes them into views looked up by id on every call. Taps on
 * pie slices, radar points or top-set labels filter the same list by the tapped value, add the
 * matches to CardStore.CardFilterState.allCards and switch to a new CardFragment through
 * BaseActivity.
 */
package com.welbevia.hscutari.qrcodereader.chart.marker

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.MPPointF
import com.google.gson.Gson
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ui.base.BaseActivity
import com.welbevia.hscutari.qrcodereader.base.CardListFragment
import com.welbevia.hscutari.qrcodereader.cards.CardNameUpdater
import com.welbevia.hscutari.qrcodereader.cards.CardRepository
import com.welbevia.hscutari.qrcodereader.cards.DeckListPdf
import com.welbevia.hscutari.qrcodereader.cards.PriceFetcher
import com.welbevia.hscutari.qrcodereader.cards.SetRepository
import com.welbevia.hscutari.qrcodereader.cards.TranslationUpdater
import com.welbevia.hscutari.qrcodereader.cardlist.CardViewModel
import com.welbevia.hscutari.qrcodereader.cardlist.CardViewModelFactory
import com.welbevia.hscutari.qrcodereader.fragment.CardFragment
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.model.Weaknesses
import com.welbevia.hscutari.qrcodereader.model2.CardSuperType
import com.welbevia.hscutari.qrcodereader.model2.AppUtils
import com.welbevia.hscutari.qrcodereader.model2.EnergyType
import kotlin.math.roundToInt

/**
 * Every section reaches its views through requireView, so the show methods work only while the
 * view exists; the observer is tied to viewLifecycleOwner, which keeps calls inside that window.
 */
class DeckAnalyticsFragment : CardListFragment() {

    /**
     * Set in onViewCreated before the observer is attached; ViewModelProvider scoped to this
     * fragment hands back the same CardViewModel across configuration changes.
     */
    private lateinit var model: CardViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_deck_analytic, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // context!! throws if the fragment is not attached; this one context feeds every
        // repository below.
        val ctx = context!!

        // Repositories com Context
        val repository  = CardRepository(ctx, activity as MainActivity)
        // Both CardRepository and PriceFetcher need the host cast to MainActivity, so any other
        // host makes these casts throw ClassCastException.
        val priceFetcher = PriceFetcher(ctx, activity as MainActivity)
        val translator = TranslationUpdater(ctx)
        val setRepository = SetRepository(ctx)
        val pdfGenerator = DeckListPdf(ctx)
        val cardNameUpdater = CardNameUpdater(ctx)

        // ViewModelFactory com todas as dependências injetadas
        val factory = CardViewModelFactory(
            repository,
            priceFetcher,
            translator,
            setRepository,
            pdfGenerator,
            cardNameUpdater
        )

        // ViewModel
        model = ViewModelProvider(this, factory).get(CardViewModel::class.java)

        // Every emission redraws all sections from the same list. showSubtypeRadar must run before
        // anything that reads the radar's data, since it sets that data through
        // fillSubtypeRadar.
        model.deckCards.observe(viewLifecycleOwner) { deckCards ->
                showTotalCardsProgress(deckCards)
                // Returns without touching the bar chart on an empty list, so an empty deck leaves
                // whatever the chart last showed.
                showHpAttackBars(deckCards)
                showTopSets(deckCards)
                showSubtypeRadar(deckCards)
                showCardTypePie(deckCards)
                showTypePie(deckCards)
                showWeaknessResistance(deckCards)
        }

        // The loading overlay is hidden as soon as the observer is registered, not when the first
        // list arrives.
        val layoutProgress = requireView().findViewById<RelativeLayout>(R.id.layoutProgress)
        layoutProgress.visibility = View.GONE
    }

    /**
     * Draws the share of copies per supertype as a donut pie and makes each slice open the cards
     * of that supertype.
     */
    private fun showCardTypePie(cards: List<Card>) {

        val chart = requireView().findViewById<PieChart>(R.id.chartCardType)
        chart.setUsePercentValues(true)
        val description = chart.description
        description.isEnabled = false

        chart.setExtraOffsets(5f, 10f, 5f, 5f)
        chart.dragDecelerationFrictionCoef = 0.95f

        chart.isDrawHoleEnabled = true
        chart.setHoleColor(Color.WHITE)
        chart.setTransparentCircleColor(Color.WHITE)
        chart.setTransparentCircleAlpha(110)
        chart.holeRadius = 58f
        chart.transparentCircleRadius = 61f
        chart.setDrawCenterText(true)
        chart.rotationAngle = 0f
        chart.isRotationEnabled = true
        chart.isHighlightPerTapEnabled = true
        chart.animateY(1400, Easing.EaseInOutQuad)

        val legend = chart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.orientation = Legend.LegendOrientation.VERTICAL
        legend.setDrawInside(false)
        legend.xEntrySpace = 7f
        legend.yEntrySpace = 0f
        legend.yOffset = 0f

        chart.setEntryLabelColor(ContextCompat.getColor(context!!,R.color.black))
        chart.setEntryLabelTextSize(12f)

        val pokemons = cards.filter {
            it.supertype == CardSuperType.POKEMON.label
        }
        // Sums copies, not distinct cards: 4 copies of one card plus 2 of another give 6.
        val pokemonQty = pokemons.sumOf { it.quantity }

        val trainers = cards.filter {
            it.supertype == CardSuperType.TRAINNER.label
        }
        val trainerQty = trainers.sumOf { it.quantity }

        val energies = cards.filter {
            it.supertype == CardSuperType.ENERGY.label
        }
        val energyQty = energies.sumOf { it.quantity }

        // Counts every card, including any whose supertype matches none of the three labels.
        val total = cards.sumOf { it.quantity }
        // An empty deck has no shares: dividing by its zero total would give NaN slices.
        if (total == 0) return

        val entries:MutableList<PieEntry> = ArrayList()
        val colors:MutableList<Int> = ArrayList()

        // Each slice is a fraction of total, e.g. 20, 30 and 10 of 60 give 0.333, 0.5 and 0.167;
        // with setUsePercentValues the chart rescales slices to their share of the slice sum, so
        // PercentFormatter shows about 33%, 50% and 17%.
        entries.add(PieEntry((pokemonQty.toFloat()/total),CardSuperType.POKEMON.label))
        entries.add(PieEntry((trainerQty.toFloat()/total),CardSuperType.TRAINNER.label))
        entries.add(PieEntry((energyQty.toFloat()/total),CardSuperType.ENERGY.label))

        // These three colors pair with the three entries in the same order; the template colors
        // follow them.
        colors.add(ContextCompat.getColor(context!!,R.color.Fire_Fire_color))
        colors.add(ContextCompat.getColor(context!!,R.color.Water_Water_color))
        colors.add(ContextCompat.getColor(context!!,R.color.Lightning_color_light))

        val dataSet = PieDataSet(entries, "")
        dataSet.setDrawIcons(false)
        dataSet.sliceSpace = 3f
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 5f

        for (c in ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c)

        for (c in ColorTemplate.JOYFUL_COLORS)
            colors.add(c)

        for (c in ColorTemplate.COLORFUL_COLORS)
            colors.add(c)

        for (c in ColorTemplate.LIBERTY_COLORS)
            colors.add(c)

        for (c in ColorTemplate.PASTEL_COLORS)
            colors.add(c)

        colors.add(ColorTemplate.getHoloBlue())

        dataSet.colors = colors

        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter(chart))
        data.setValueTextSize(11f)
        data.setValueTextColor(ContextCompat.getColor(context!!,R.color.black))
        chart.data = data

        // Clears any highlight kept from an earlier emission before redrawing.
        chart.highlightValues(null)
        chart.invalidate()

        // The listener is replaced on every emission, so it always filters the list of the latest
        // call.
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {}

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                val tappedEntry = e as? PieEntry

                // Compares the slice label with the supertype, the same CardSuperType label the
                // slice was built from.
                val filtered = cards.filter {
                    it.supertype == tappedEntry?.label
                }

                // Matches are appended to the shared CardStore list before a new CardFragment is
                // shown; the host must be a BaseActivity or the cast throws.
                CardStore.CardFilterState.allCards.addAll(filtered)
                (activity as BaseActivity).changeFragment(CardFragment.FACTORY.create())
            }
        })

    }

    /**
     * entries and keys must be parallel and in the same order; each value becomes a percent of
     * total, e.g. 12 copies of a subtype out of 60 give 20. More entries than keys would make
     * labels[index] throw IndexOutOfBoundsException.
     */
    private fun fillSubtypeRadar(entries: List<Float>, total: Int, cards: List<Card>, keys: List<String>) {
        val radarEntries:MutableList<RadarEntry> = ArrayList()
        val labels:MutableList<String?> = ArrayList()

        // labels mirrors keys so that the i-th value is paired with the i-th subtype name.
        keys.forEachIndexed { i, subtypeKey ->
            labels.add(subtypeKey)
        }

        var index = 0
        for (subtypeQty in entries){

            val value =  (subtypeQty/total) * 100
            // The subtype name is stored as the entry's data object, which the tap listener below
            // compares against card subtypes.
            radarEntries.add(RadarEntry(value, labels[index]))
            index++
        }

        val radarDataSet = RadarDataSet(radarEntries, context!!.getString(R.string.super_type))
        radarDataSet.color = ContextCompat.getColor(context!!,R.color.Metal_color_light)
        radarDataSet.fillColor = ContextCompat.getColor(context!!,R.color.Metal_color_light)
        radarDataSet.setDrawFilled(true)
        radarDataSet.fillAlpha = 180
        radarDataSet.lineWidth = 2f
        radarDataSet.setDrawHighlightCircleEnabled(false)
        radarDataSet.setDrawHighlightIndicators(false)

        val sets:MutableList<IRadarDataSet> = ArrayList()
        sets.add(radarDataSet)

        val data = RadarData(sets)
        data.setValueTextSize(8f)
        data.setDrawValues(true)
        data.setValueTextColor(ContextCompat.getColor(context!!,R.color.black))

        // This is the chart showSubtypeRadar has already styled; the caller animates it after this
        // data is set.
        val chart = requireView().findViewById<RadarChart>(R.id.chartSuperType)
        chart.data = data
        chart.invalidate()

        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {}

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                val tappedEntry = e as? RadarEntry

                // A null subtype becomes "" here just as in showSubtypeRadar's grouping, so
                // tapping the "" axis finds the cards that have no subtype.
                val filtered = cards.filter {
                    (it.subtype ?: "") == tappedEntry?.data
                }

                CardStore.CardFilterState.allCards.addAll(filtered)
                (activity as BaseActivity).changeFragment(CardFragment.FACTORY.create())
            }
        })
    }

    /**
     * Gives both views of one top-set slot the same handler. The code is read from codeView when
     * tapped, not when bound, so it follows whatever showTopSets last wrote there; ignoreCase is
     * needed because the code is shown upper-cased, e.g. a shown "ABC" matches setCode "abc".
     */
    private fun bindSetCodeClicks(cards: List<Card>, countView: TextView, codeView: TextView) {
        val onClick = {
            val matchingCards = cards.filter {
                it.setCode.equals(codeView.text.toString(), ignoreCase = true)
            }

            CardStore.CardFilterState.allCards.addAll(matchingCards)
            (activity as BaseActivity).changeFragment(CardFragment.FACTORY.create())
        }

        countView.setOnClickListener { onClick() }
        codeView.setOnClickListener { onClick() }
    }

    /**
     * Measures the deck against 60 copies and shows the result on the progress bar and two text
     * views.
     */
    private fun showTotalCardsProgress(cards: List<Card>) {

        val total = cards.sumOf { it.quantity }

        // Rounded percent of 60, e.g. 45 copies give 75, 60 give 100, 75 give 125.
        val progress = ((total/60f) * 100).roundToInt()

        val totalCardsBar = requireView().findViewById<ProgressBar>(R.id.progressBar_totalCards)
        totalCardsBar.progress = progress

        // Bands run 0–40, 41–85 and 86–150; the else branch takes anything above 150, which needs
        // 91 or more copies (90 give exactly 150).
        val color = when (progress){
            in 0..40 -> ContextCompat.getColor(context!!,R.color.Fire_color_dark)
            in 41..85 -> ContextCompat.getColor(context!!,R.color.Lightning_color_light)
            in 86..150 -> ContextCompat.getColor(context!!,R.color.Grass_color_dark)
            else -> ContextCompat.getColor(context!!,R.color.dark)
        }

        // Drawable.setTint exists from API 21, so on older devices the bar keeps its default
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar_totalCards)
            progressBar.progressDrawable.setTint(color)
        }

        val progressView = requireView().findViewById<TextView>(R.id.txtDeckProgressValue)
        // The text can go past 100% when the deck holds more than 60 copies.
        progressView.text = "$progress%"

        val totalCardsView = requireView().findViewById<TextView>(R.id.txtTotalCards)
        totalCardsView.text = "$total ${context!!.getString(R.string.of_cards)}"

    }

    /**
     * Computes per-copy HP and top-attack averages and draws them as two grouped horizontal bars,
     * HP and ATK.
     */
    private fun showHpAttackBars(cards: List<Card>) {

        // A non-empty list whose quantities sum to 0 still reaches the integer divisions below,
        // which then throw ArithmeticException.
        if(cards.isEmpty()) return

        val total = cards.sumOf { it.quantity }
        var hpSum = 0

        cards.forEach {
            // Copies without hp add 0 but still count in total: hp 70 ×2, hp 120 ×1 and a 1-copy
            // card without hp give 260/4 = 65.
            hpSum += if(it.hp != null)
                it.hp!!.toInt() * it.quantity
            else
                it.quantity * 0
        }

        // Integer division truncates, e.g. 260/3 gives 86.
        val hpAverage = (hpSum / total)

        var attackSum = 0

        cards.forEach {
            var topDamage = 0

            // Only each card's strongest attack counts, ranked by AppUtils.parseCardNumber of its
            // damage with null damage ranked 0; cards without attacks add 0 but stay in total.
            it.attacks?.let { att ->
                val topAttack = att.maxByOrNull { item ->  if (item.damage != null) AppUtils.parseCardNumber(item.damage) else 0 }

                topDamage = if(topAttack?.damage != null) {
                    AppUtils.parseCardNumber(topAttack.damage)
                }
                else {
                    0
                }
            }

            attackSum += it.quantity * topDamage
        }

        // Truncated like hpAverage.
        val attackAverage = (attackSum / total)

        val chart = requireView().findViewById<HorizontalBarChart>(R.id.horizontalChart)
        chart.setDrawBarShadow(false)
        chart.setScaleEnabled(false)
        chart.setDrawValueAboveBar(true)
        chart.description.isEnabled = false
        chart.setMaxVisibleValueCount(60)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 10f

        val leftAxis = chart.axisLeft
        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawGridLines(true)
        leftAxis.axisMinimum = 0f

        val rightAxis = chart.axisRight
        rightAxis.setDrawAxisLine(true)
        rightAxis.setDrawGridLines(false)
        rightAxis.axisMinimum = 0f

        chart.animateY(1500)

        xAxis.apply {
            textSize = 9f
            yOffset = 0f
            xOffset = 0f
            // BlankAxisFormatter blanks every x label, so the bars are told apart only by the HP
            // and ATK legend.
            valueFormatter = BlankAxisFormatter()
            textColor = ContextCompat.getColor(context!!,R.color.colorPrimarySoft)
        }

        val legend = chart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)
        legend.formSize = 8f
        legend.yEntrySpace = 8f

        val yVals1 = ArrayList<BarEntry>()
        val yVals2 = ArrayList<BarEntry>()

        // Each set has its real value at x 0 and a zero bar at x 1; the drawable id goes in as the
        // entry's data object.
        yVals1.add(BarEntry(0f, hpAverage.toFloat(), R.drawable.ic_favorite))
        yVals1.add(BarEntry(1f, 0f, R.drawable.ic_favorite))

        yVals2.add(BarEntry(0f, attackAverage.toFloat(), R.drawable.ic_favorite))
        yVals2.add(BarEntry(1f, 0f, R.drawable.ic_favorite))

        val set1: BarDataSet
        val set2: BarDataSet

        // On later emissions the existing sets at index 0 (HP) and 1 (ATK) just get new values and
        // both data and chart are notified; only the first call builds the sets, colors and
        // BarData.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            set1 = chart.data.getDataSetByIndex(0) as BarDataSet
            set1.values = yVals1

            set2 = chart.data.getDataSetByIndex(1) as BarDataSet
            set2.values = yVals2

            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            set1 = BarDataSet(yVals1, "HP")
            set1.color = ContextCompat.getColor(context!!,R.color.Fire_Fire_color)

            set2 = BarDataSet(yVals2, "ATK")
            set2.color = ContextCompat.getColor(context!!,R.color.Water_Water_color)

            set1.barBorderWidth = 1f
            set2.barBorderWidth = 1f
            set1.setDrawIcons(true)
            set2.setDrawIcons(true)

            val data = BarData(set1, set2)

            data.setValueTextSize(10f)
            data.setBarWidth(.6f)
            data.setDrawValues(true)
            chart.data = data
        }

        // Groups from x 0 with group space 0.08 and bar space 0.03; with bar width 0.6 and two
        // sets each group spans (0.6 + 0.03) × 2 + 0.08 = 1.34 on the x axis. It must run after
        // the data is in place.
        chart.groupBars(0f, 0.08f, 0.03f)
        chart.invalidate()
    }

    /**
     * Tallies copies per type for each of the card's two type lists and shows the most counted
     * type of each, or empty text when a list held nothing; each element is re-read through Gson
     * from its toString form into the same model class to get its type.
     */
    private fun showWeaknessResistance(cards: List<Card>) {
        val weaknessCount = hashMapOf<String, Int>()
        val resistanceCount = hashMapOf<String, Int>()

        cards.forEach { card ->
            card.weaknesses?.forEach {
                val w = Gson().fromJson(it.toString(), Weaknesses::class.java)
                // The first sighting of a type stores the card's quantity and later ones add to
                // it, e.g. cards of 3 and 2 copies naming the same type give 5.
                weaknessCount[w.type] = weaknessCount[w.type]?.plus(card.quantity) ?: card.quantity
            }

            card.resistances?.forEach {
                val r = Gson().fromJson(it.toString(), Weaknesses::class.java)
                resistanceCount[r.type] = resistanceCount[r.type]?.plus(card.quantity) ?: card.quantity
            }
        }

        // On a tie, maxByOrNull keeps the first maximal entry in HashMap iteration order, which
        // follows no sorting.
        val topWeakness = weaknessCount.maxByOrNull { it.value }
        val topResistance = resistanceCount.maxByOrNull { it.value }

        val weaknessView = requireView().findViewById<TextView>(R.id.txtWeaknessValue)
        weaknessView.text = topWeakness?.key ?: ""

        val resistanceView = requireView().findViewById<TextView>(R.id.txtResistanceValue)
        resistanceView.text = topResistance?.key ?: ""
    }

    /**
     * Draws the percent of copies per subtype on the radar chart, with a marker and sorted subtype
     * axis labels.
     */
    private fun showSubtypeRadar(cards: List<Card>) {

        if(cards.isEmpty()) return

        // Cards with a null subtype are grouped under "".
        val grouped = cards.groupBy { it.subtype ?: "" }

        // Sorted by subtype so values, entry labels and axis labels share one order
        val subtypeMap = grouped.mapValues { (_, listCards) ->
            listCards.sumOf { it.quantity }.toFloat()
        }.toSortedMap()

        // Every copy counts toward the total, so the radar values are shares of the whole deck and
        // add up to 100.
        val totalQty = cards.sumOf { it.quantity }

        val desc: Description = requireView().findViewById<RadarChart>(R.id.chartSuperType).description
        desc.isEnabled = false

        val chart = requireView().findViewById<RadarChart>(R.id.chartSuperType)
        chart.setWebLineWidth(1f)
        chart.setWebColor(Color.LTGRAY)
        chart.setWebLineWidthInner(1f)
        chart.setWebColorInner(Color.LTGRAY)
        chart.setWebAlpha(100)

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        val markerView = PercentMarkerView(context!!, R.layout.radar_markerview)

        // set the marker to the chart
        markerView.chartView = chart
        // The marker must know its chart so it can place itself next to the tapped point.
        chart.marker = markerView

        // Values and keys come out of the same sorted map, so their orders match; the data must be
        // set before the animation below.
        fillSubtypeRadar(subtypeMap.values.toList(), totalQty, cards, subtypeMap.keys.toList())

        chart.animateXY(1400, 1400, Easing.EaseInOutQuad)

        val xAxis = chart.xAxis
        xAxis.apply {
            textSize = 9f
            yOffset = 0f
            xOffset = 0f
            // KeyAxisFormatter sorts the keys in natural string order, the same order as
            // toSortedMap, so the axis at index i shows the name for the i-th value.
            valueFormatter = KeyAxisFormatter(subtypeMap)
            textColor = ContextCompat.getColor(context!!,R.color.colorPrimarySoft)
        }

        val yAxis = chart.yAxis
        yAxis.apply {
            textSize = 9f
            axisMinimum = 0f

            setDrawLabels(false)
        }

        val l = chart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.xEntrySpace = 7f
        l.yEntrySpace = 5f
        l.textColor = ContextCompat.getColor(context!!,R.color.colorPrimarySoft)
    }

    /**
     * Shows the up to three sets with the most copies, each in a slot of count text and
     * upper-cased set code.
     */
    private fun showTopSets(cards: List<Card>) {

        if(cards.isEmpty()) return

        // Cards with a null setCode form a group of their own.
        val groupedByCode = cards.groupBy { it.setCode }

        // colocando em ordem de quantidade
        val sortedGroups = groupedByCode.values.sortedByDescending { group ->
            group.sumOf { it.quantity }
        }

        // Equals min(3, number of groups), e.g. 5 sets give 3 and 2 sets give 2; it replaces "#X#"
        // in the title.
        val limit = if (sortedGroups.size >= 3) 3 else sortedGroups.size

        val topSetsTitle = requireView().findViewById<TextView>(R.id.txtTopSet)
        topSetsTitle.text = context!!.getString(R.string.top_collections).replace("#X#", limit.toString())

        var top = 0
        // top counts the slots filled; the top <= 2 check skips every group after the third.
        sortedGroups.forEach {
            if(top <= 2)
            {
                if (top == 0)
                {
                    val textView1 = requireView().findViewById<TextView>(R.id.txtNumberofCards1)
                    // Shows the group's copy total and the upper-cased code of its first card,
                    // which is the code the slot's tap filters on.
                    textView1.text = "${it.sumOf { it.quantity }} ${context!!.getString(R.string.cards_str)}"

                    val textView2 = requireView().findViewById<TextView>(R.id.txtSetName1)
                    textView2.text = it.first().setCode!!.toUpperCase()
                    textView1.visibility = View.VISIBLE
                    textView2.visibility = View.VISIBLE
                }
                if (top == 1)
                {
                    val textView1 = requireView().findViewById<TextView>(R.id.txtNumberofCards2)
                    textView1.text = "${it.sumOf { it.quantity }}  ${context!!.getString(R.string.cards_str)}"

                    val textView2 = requireView().findViewById<TextView>(R.id.txtSetName2)
                    textView2.text = it.first().setCode!!.toUpperCase()
                    textView1.visibility = View.VISIBLE
                    textView2.visibility = View.VISIBLE
                }
                if (top == 2)
                {
                    val textView1 = requireView().findViewById<TextView>(R.id.txtNumberofCards3)
                    textView1.text = "${it.sumOf { it.quantity }}  ${context!!.getString(R.string.cards_str)}"

                    val textView2 = requireView().findViewById<TextView>(R.id.txtSetName3)
                    textView2.text = it.first().setCode!!.toUpperCase()
                    textView1.visibility = View.VISIBLE
                    textView2.visibility = View.VISIBLE
                }
                top++
            }
        }

        // With no groups, txtNoSet is shown and all three slots are hidden along with view4 and
        // view5.
        if(top == 0){
            requireView().findViewById<TextView>(R.id.txtNoSet).visibility = View.VISIBLE

            requireView().findViewById<TextView>(R.id.txtNumberofCards1).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtSetName1).visibility  = View.GONE

            requireView().findViewById<TextView>(R.id.txtNumberofCards2).visibility  = View.GONE
            requireView().findViewById<TextView>(R.id.txtSetName2).visibility  = View.GONE

            requireView().findViewById<TextView>(R.id.txtNumberofCards3).visibility  = View.GONE
            requireView().findViewById<TextView>(R.id.txtSetName3).visibility  = View.GONE

            requireView().findViewById<View>(R.id.view5).visibility  = View.GONE
            requireView().findViewById<View>(R.id.view4).visibility  = View.GONE
        }

        // With one group, slot 2's count is GONE while its name and slot 3 are INVISIBLE and keep
        // their space.
        if(top == 1){
            requireView().findViewById<TextView>(R.id.txtNumberofCards2).visibility = View.GONE

            requireView().findViewById<TextView>(R.id.txtSetName2).visibility  = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.txtNumberofCards3).visibility  = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.txtSetName3).visibility  = View.INVISIBLE
        }

        if(top == 2){
            requireView().findViewById<TextView>(R.id.txtNumberofCards3).visibility  = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.txtSetName3).visibility  = View.INVISIBLE
        }

        // Handlers are bound for all three slots whatever their visibility; each filters by the
        // code its name view currently shows.
        bindSetCodeClicks(cards,
            requireView().findViewById<TextView>(R.id.txtNumberofCards1),
            requireView().findViewById<TextView>(R.id.txtSetName1))

        bindSetCodeClicks(cards,
            requireView().findViewById<TextView>(R.id.txtNumberofCards2),
            requireView().findViewById<TextView>(R.id.txtSetName2))

        bindSetCodeClicks(cards,
            requireView().findViewById<TextView>(R.id.txtNumberofCards3),
            requireView().findViewById<TextView>(R.id.txtSetName3))
    }

    /**
     * Draws copies per card type as a donut pie colored by EnergyType and makes each slice open
     * the cards of that type.
     */
    private fun showTypePie(cards: List<Card>) {

        val chart = requireView().findViewById<PieChart>(R.id.chartype)
        chart.setUsePercentValues(true)
        val description = chart.description
        description.isEnabled = false

        chart.setExtraOffsets(5f, 10f, 5f, 5f)
        chart.dragDecelerationFrictionCoef = 0.95f

        chart.isDrawHoleEnabled = true
        chart.setHoleColor(Color.WHITE)
        chart.setTransparentCircleColor(Color.WHITE)
        chart.setTransparentCircleAlpha(110)
        chart.holeRadius = 58f
        chart.transparentCircleRadius = 61f
        chart.setDrawCenterText(true)
        chart.rotationAngle = 0f
        chart.isRotationEnabled = true
        chart.isHighlightPerTapEnabled = true
        chart.animateY(1400, Easing.EaseInOutQuad)

        val legend = chart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.orientation = Legend.LegendOrientation.VERTICAL
        legend.setDrawInside(false)
        legend.xEntrySpace = 7f
        legend.yEntrySpace = 0f
        legend.yOffset = 0f

        chart.setEntryLabelColor(ContextCompat.getColor(context!!,R.color.black))
        chart.setEntryLabelTextSize(12f)

        val entries:MutableList<PieEntry> = ArrayList()
        val colors:MutableList<Int> = ArrayList()

        val typeCounts:MutableMap<String, Int> = HashMap()

        // A card listing two types counts toward both, so the type counts can add up to more than
        // the copy count.
        cards.forEach {
            it.types?.forEach{ typeName ->
                typeCounts[typeName.toString()] = typeCounts[typeName.toString()]?.plus(it.quantity) ?: it.quantity
            }
        }

        val total = cards.sumOf { it.quantity }

        // Each slice ends up holding its type's raw count, and percent mode turns it into a share
        // of all type counts, e.g. counts 10 and 5 show 66.7% and 33.3%. Its color needs the key
        // to equal an EnergyType constant name; any other string makes valueOf throw
        // IllegalArgumentException.
        for (energy in typeCounts) {
            entries.add(PieEntry(
                (typeCounts[energy.key]?.toFloat() ?: 0f/total), energy.key))
            colors.add(ContextCompat.getColor(context!!, EnergyType.valueOf(energy.key).colorRes))
        }

        val dataSet = PieDataSet(entries, "")
        dataSet.setDrawIcons(false)
        dataSet.sliceSpace = 3f
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 5f

        dataSet.colors = colors

        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter(chart))
        data.setValueTextSize(11f)
        data.setValueTextColor(ContextCompat.getColor(context!!,R.color.black))
        chart.data = data

        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {}

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                val tappedEntry = e as? PieEntry
                val matchingCards = cards.filter {
                    // The !! throws when the tapped entry is not a PieEntry; the label is the type
                    // string the slice was keyed by.
                    it.types?.contains(tappedEntry!!.label) == true
                }

                CardStore.CardFilterState.allCards.addAll(matchingCards)
                (activity as BaseActivity).changeFragment(CardFragment.FACTORY.create())
            }
        })
    }

    /**
     * Turns a radar x index into the subtype name at that position in sorted order; the index
     * wraps by modulo, e.g. with 3 keys the value 4f gives keys[1]. It is only built by
     * showSubtypeRadar after its empty-list check, so at least one key exists.
     */
    private class KeyAxisFormatter(subtypeTotals:MutableMap<String, Float>) : ValueFormatter() {
        private val keys = subtypeTotals.keys.sortedWith(StringComparator).toTypedArray()

        override fun getFormattedValue(value: Float): String {
            return keys[value.toInt() % keys.size]
        }
        /**
         * Plain String.compareTo ordering, the same order that toSortedMap gives the values.
         */
        private object StringComparator : Comparator<String> {
            override fun compare(a: String, b: String): Int {
                return a.compareTo(b)
            }
        }
    }
    // Leaves every x-axis label blank
    private class BlankAxisFormatter : ValueFormatter() {
        /**
         * One-element list, so the index modulo its size is always 0.
         */
        private val blankLabels = arrayListOf("")

        override fun getFormattedValue(value: Float): String {
            return blankLabels[value.toInt() % blankLabels.size]
        }
    }
}
