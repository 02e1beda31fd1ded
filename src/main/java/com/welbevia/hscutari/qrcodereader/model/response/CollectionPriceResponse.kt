/*
 * Wraps a list of CollectionPrice results with an errors list and success flag; the no-argument
 * constructor gives empty lists and false.
 */
package com.welbevia.hscutari.qrcodereader.model.response

import com.welbevia.hscutari.qrcodereader.model.CollectionPrice

data class CollectionPriceResponse(
        val errors: List<Any>,
        val results: List<CollectionPrice>,
        val success: Boolean
) {
    constructor() : this(emptyList(), emptyList(), false)
}
