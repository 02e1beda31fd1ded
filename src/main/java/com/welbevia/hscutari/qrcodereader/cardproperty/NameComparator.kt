/*
 * Orders cards by name ascending with compareValues, so null names sort first.
 */
package com.welbevia.hscutari.qrcodereader.cardproperty

import com.welbevia.hscutari.qrcodereader.model.Card

class NameComparator : Comparator<Card> {

    override fun compare(o1: Card, o2: Card): Int {
        return compareValues(o1.name, o2.name)
    }
}
