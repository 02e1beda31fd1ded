/*
 * Holds price figures for one product id and subtype name; directLowPrice is untyped.
 */
package com.welbevia.hscutari.qrcodereader.model

data class CollectionPrice(
        val directLowPrice: Any,
        val highPrice: Double,
        val lowPrice: Double,
        val marketPrice: Double,
        val midPrice: Double,
        val productId: Int,
        val subTypeName: String
)
