/*
 * Sorts by higherPrice, highest first, because the operands are swapped. Null or empty prices
 * count as 0, so they sort after positive prices.
 */
package com.welbevia.hscutari.qrcodereader.cardproperty

import com.welbevia.hscutari.qrcodereader.model.Card

class PriceComparator : Comparator<Card> {

    override fun compare(o1: Card, o2: Card): Int {
        val price1 = o2.higherPrice?.toString()?.takeIf { it.isNotEmpty() }
            ?.toFloat() ?: 0.0f
        val price2 = o1.higherPrice?.toString()?.takeIf { it.isNotEmpty() }
            ?.toFloat() ?: 0.0f
        return compareValues(price1, price2)
    }
}
