package com.welbevia.hscutari.qrcodereader.ui

import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.model.Attack
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.model2.AppUtils

/**
 * Calcula los PS y el daño máximos de la lista y recoge sus subtipos y rarezas.
 */
class StatsComputation(private val list: List<Card>) : () -> Unit {
    override fun invoke() {
        computeStats()
    }

    private fun computeStats() {
        val hpCard = list.maxByOrNull { hpOf(it) }
        // Highest HP divided by 10 with integer division: 125 becomes 12. An empty list or missing
        // HP gives 0.
        CardStore.FilterOptions.index = (hpCard?.let { hpOf(it) } ?: 0) / 10
        // The card is chosen by its top attack parsed with parseCardNumber. The stored value is
        // that attack's damage, parsed the same way, divided by 10: 120 and "120+" become 12.
        val strongestCard = list.maxByOrNull { damageOf(it) }
        CardStore.FilterOptions.total = (strongestCard?.let { this.maxAttack(it) }
            ?.damage
            ?.let { AppUtils.parseCardNumber(it) } ?: 0) / 10

        // Refilled from this list on every call. A null subtype is added once as "".
        CardStore.FilterOptions.pending.clear()
        CardStore.FilterOptions.pending.addAll(
            list.distinctBy {
                it.subtype ?: ""
            }.map {
                it.subtype ?: ""

            }
        )
        // Refilled the same way, one entry per distinct rarity, with null shown as " -- ".
        CardStore.FilterOptions.applied.clear()
        CardStore.FilterOptions.applied.addAll(

            list.distinctBy {
                it.rarity
            }.map { it.rarity ?: " -- " }


        )
    }

    /**
     * Missing HP counts as 0.
     */
    private fun hpOf(card: Card): Int = card.hp?.let { AppUtils.parseIntSafe(it) } ?: 0

    private fun damageOf(card: Card): Int = maxAttack(card)?.damage?.let { AppUtils.parseCardNumber(it) } ?: 0

    /**
     * Picks the attack with the highest damage parsed with parseCardNumber, so "120" beats "90".
     */
    private fun maxAttack(card: Card): Attack? = card.attacks?.maxWithOrNull(compareBy { AppUtils.parseCardNumber(it.damage) })
}
