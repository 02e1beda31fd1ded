/*
 * Orders cards by higherPrice read as a float, highest first; null or empty counts as 0, so "5.5"
 * precedes "2", then blanks.
 */
package com.welbevia.hscutari.qrcodereader.ui

import com.welbevia.hscutari.qrcodereader.model.Card

class PriceComparator : Comparator<Card> {
    override fun compare(
        a: Card,
        b: Card
    ): Int {
        fun priceNumber(card: Card): Float {
            val price = card.higherPrice.takeUnless { it.isNullOrEmpty() }
            return price?.toFloat() ?: 0f
        }

        return compareValues(priceNumber(b), priceNumber(a))

    }
}
