/*
 * Orders cards by number, ascending, with null first; filterByQuery sorts with it.
 */
package com.welbevia.hscutari.qrcodereader.ui

import com.welbevia.hscutari.qrcodereader.model.Card

class NumberComparator : Comparator<Card> {
    override fun compare(
        card1: Card,
        card2: Card
    ): Int = (compareValues(card1.number, card2.number))
}
