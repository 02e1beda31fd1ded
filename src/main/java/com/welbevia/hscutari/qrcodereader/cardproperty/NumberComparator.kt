/*
 * Orders cards by their number field ascending with compareValues, null numbers first.
 */
package com.welbevia.hscutari.qrcodereader.cardproperty

import com.welbevia.hscutari.qrcodereader.model.Card

class NumberComparator : Comparator<Card> {

    override fun compare(o1: Card, o2: Card): Int {
        return compareValues(o1.number, o2.number)
    }
}
