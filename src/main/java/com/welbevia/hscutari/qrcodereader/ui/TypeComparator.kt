/*
 * Orders cards by the text of their first type, ascending; cards with null or empty types come
 * first.
 */
package com.welbevia.hscutari.qrcodereader.ui

import com.welbevia.hscutari.qrcodereader.model.Card

class TypeComparator : Comparator<Card> {
    override fun compare(
        card1: Card,
        card2: Card
    ): Int = (compareValues(card1.types?.firstOrNull()?.toString(), card2.types?.firstOrNull()?.toString()))
}
