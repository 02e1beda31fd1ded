/*
 * Orders cards by rarity in reverse; the swapped arguments put cards with a null rarity last.
 */
package com.welbevia.hscutari.qrcodereader.ui

import com.welbevia.hscutari.qrcodereader.model.Card

class RarityComparator : Comparator<Card> {
    override fun compare(
        card1: Card,
        card2: Card
    ): Int = (compareValues(card2.rarity, card1.rarity))
}
