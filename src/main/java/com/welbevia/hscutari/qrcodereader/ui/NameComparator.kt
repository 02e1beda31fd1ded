/*
 * Orders cards by name, ascending; compareValues puts a null name before any name.
 */
package com.welbevia.hscutari.qrcodereader.ui

import com.welbevia.hscutari.qrcodereader.model.Card

class NameComparator : Comparator<Card> {
    override fun compare(
        card1: Card,
        card2: Card
    ): Int = (compareValues(card1.name, card2.name))
}
