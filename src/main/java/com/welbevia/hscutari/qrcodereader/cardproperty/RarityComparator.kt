/*
 * Reverses the natural rarity order by swapping the operands, so with compareValues, null rarities
 * sort last.
 */
package com.welbevia.hscutari.qrcodereader.cardproperty

import com.welbevia.hscutari.qrcodereader.model.Card

class RarityComparator : Comparator<Card> {

    override fun compare(o1: Card, o2: Card): Int {
        val rarity2 = o1.rarity
        val rarity1 = o2.rarity
        return compareValues(rarity1, rarity2)
    }
}
