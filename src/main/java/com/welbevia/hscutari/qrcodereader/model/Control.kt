/*
 * Mutable record pairing an optional id with text content and an integer type.
 */
package com.welbevia.hscutari.qrcodereader.model

data class Control (
        var Id: Long? = null,
        var Content: String? = "",
        var Type: Int = 0
)
