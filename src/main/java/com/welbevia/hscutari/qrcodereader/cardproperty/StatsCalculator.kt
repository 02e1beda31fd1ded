package com.welbevia.hscutari.qrcodereader.cardproperty

import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.model2.AppUtils

// Updates the counter state with statistics of the loaded cards
class StatsCalculator(private val cards: List<Card>) : () -> Unit {

    /**
     * Implementing a function type lets AppUtils.runSafely run this directly.
     */
    override fun invoke() {
        computeStats()
    }

    /**
     * Refills the pending and applied lists from these cards. An empty list yields 0 for both
     * maxima.
     */
    private fun computeStats() {
        // HP
        val maxHp = cards.maxByOrNull { it.hp?.let { hp -> AppUtils.parseIntSafe(hp) } ?: 0 }
            ?.hp?.let { hp -> AppUtils.parseIntSafe(hp) } ?: 0
        // Integer division, e.g. a highest HP of 130 gives index 13.
        CardStore.FilterOptions.setIndex(maxHp / 10)

        // Attack
        val damage = cards.maxByOrNull {
            // Attacks compare by their parsed damage. A card without attacks counts as 0.
            it.attacks?.maxByOrNull { attack -> AppUtils.parseCardNumber(attack.damage) }
                ?.damage?.let { damage -> AppUtils.parseCardNumber(damage) } ?: 0
        }?.let { card ->
            card.attacks?.maxByOrNull { attack -> AppUtils.parseCardNumber(attack.damage) }
                ?.damage?.let { damage -> AppUtils.parseCardNumber(damage) }
        } ?: 0
        // For example, a highest damage of 60 gives a total of 6.
        CardStore.FilterOptions.setTotal(damage / 10)

        // Subtypes
        CardStore.FilterOptions.pending.clear()
        CardStore.FilterOptions.pending.addAll(cards.distinctBy { it.subtype ?: "" }.map { it.subtype ?: "" })

        // Rarity
        CardStore.FilterOptions.applied.clear()
        CardStore.FilterOptions.applied.addAll(cards.distinctBy { it.rarity }.map { it.rarity ?: " -- " })
    }
}
