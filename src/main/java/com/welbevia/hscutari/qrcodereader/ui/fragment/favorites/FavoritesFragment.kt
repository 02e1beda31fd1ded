package com.welbevia.hscutari.qrcodereader.ui.fragment.favorites

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.cardlist.CardViewModel
import com.welbevia.hscutari.qrcodereader.deckview.DeckFragment
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.model2.CardSuperType

/**
 * The favourite cards, shown as the deck is: CardViewModel's favourites instead of the deck, so a
 * card un-marked here leaves the list on the next emission. No analytics and no PDF, and the
 * counters count cards, one per card. The deck's kept cards are left alone.
 */
class FavoritesFragment : DeckFragment() {

    override fun observedCards(model: CardViewModel): LiveData<List<Card>> = model.favorites

    override val storedCards: ArrayList<Card> = ArrayList()

    override val reusesCachedCards = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().findViewById<Toolbar>(ViewIds.toolbar).title = getString(R.string.favorites)
        requireActivity().findViewById<Toolbar>(ViewIds.toolbar).subtitle = ""
        requireView().findViewById<ImageButton>(ViewIds.btnChartDeckCards).visibility = View.GONE
        requireView().findViewById<ImageView>(ViewIds.imgSharePDF).visibility = View.GONE
    }

    override fun updateCounts(cards: List<Card>) {
        requireView().findViewById<TextView>(ViewIds.txtDeckCardNumber).text = cards.size.toString()
        requireView().findViewById<TextView>(ViewIds.txtPokemonNumber).text = cards.count { it.supertype == CardSuperType.POKEMON.label }.toString()
        requireView().findViewById<TextView>(ViewIds.txtTrainerNumber).text = cards.count { it.supertype == CardSuperType.TRAINNER.label }.toString()
        requireView().findViewById<TextView>(ViewIds.txtEnergyNumber).text = cards.count { it.supertype == CardSuperType.ENERGY.label }.toString()
    }
}
