package com.welbevia.hscutari.qrcodereader.model

/**
 * One entry of a card's weaknesses or resistances as the cards' JSON holds it, e.g.
 * {"type": "Fire", "value": "×2"}; only the type is read.
 */
data class Weaknesses(
        val type: String
)
