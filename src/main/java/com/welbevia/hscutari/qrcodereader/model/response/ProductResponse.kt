/*
 * Wraps a list of Product results with errors, a success flag and totalItems; the no-argument
 * constructor gives empty lists, false and 0.
 */
package com.welbevia.hscutari.qrcodereader.model.response

import com.welbevia.hscutari.qrcodereader.model.Product

data class ProductResponse(
        val errors: List<Any>,
        val results: List<Product>,
        val success: Boolean,
        val totalItems: Int
) {
    constructor() : this(emptyList(), emptyList(), false, 0)
}
