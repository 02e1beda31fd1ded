/*
 * Describes one attack: its energy cost, damage, name and rules text.
 */
package com.welbevia.hscutari.qrcodereader.model

data class Attack(
        val convertedEnergyCost: Int,
        val cost: List<String>,
        val damage: String,
        val name: String,
        val text: String
)
