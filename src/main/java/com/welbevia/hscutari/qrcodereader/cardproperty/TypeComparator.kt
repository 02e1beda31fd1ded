/*
 * Compares the string form of each card's first type. A card with no types yields null and sorts
 * first.
 */
package com.welbevia.hscutari.qrcodereader.cardproperty

import com.welbevia.hscutari.qrcodereader.model.Card

class TypeComparator : Comparator<Card> {

    override fun compare(o1: Card, o2: Card): Int {
        val t1 = o1.types?.firstOrNull()?.toString()
        val t2 = o2.types?.firstOrNull()?.toString()
        return compareValues(t1, t2) // isso compara as strings
    }
}
