/*
 * Plain value record: an id, a text, four box edges, and time and point strings.
 */
package com.welbevia.hscutari.qrcodereader.model

data class TextRecognized(
        val id: Long,
        val text: String,
        val top: Long,
        val left: Long,
        val bottom: Long,
        val right: Long,
        val time: String,
        val point: String
)
