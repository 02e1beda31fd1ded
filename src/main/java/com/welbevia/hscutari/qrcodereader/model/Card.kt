/*
 * Models one card as mutable data: catalog fields, a local database id, selection, quantity and
 * page state, cached price strings and a list of Attack values.
 */
package com.welbevia.hscutari.qrcodereader.model

import com.google.gson.annotations.Expose

/**
 * Equality is the data-class default over every constructor property; the Expose annotations only
 * take effect when Gson is built to honor them.
 */
data class Card(
        var idDb: Long, // ID db
        var id: String?,
        var name: String?,
        var nationalPokedexNumber: String?,
        var imageUrl: String?,
        var imageUrlHiRes: String?,
        var number: String?,
        var rarity: String?,
        var set: String?,
        var selected: Boolean,
        var quantity: Int,
        var page: Int,
        @Expose(deserialize = false, serialize = false)
        var higherPrice: String? = "",
        @Expose(deserialize = false, serialize = false)
        var mediumPrice: String? = "",
        @Expose(deserialize = false, serialize = false)
        var lowerPrice: String? = "",
        @Expose(deserialize = false, serialize = false)
        var lastPriceUpdate: String? = "",
        @Expose(deserialize = false, serialize = false)
        var updated: Boolean = false,
        @Expose(deserialize = false, serialize = false)
        var favorite:Boolean = false,
        var types: ArrayList<Any>? = null,
        var weaknesses: ArrayList<Any>? = null,

        var setCode: String,
        var supertype: String,
        var evolvesFrom: String?,
        var productId: Int = 0,
        var subtype: String?,
        var hp: String?,
        var attacks: List<Attack>? = null,
        var retreatCost: ArrayList<Any>? = null,
        var resistances: ArrayList<Any>? = null
) {
    fun getDownloadName(): String {
        // Joins name and number with an underscore, so Pikachu and 58 give Pikachu_58; a null name
        // throws, while a null number becomes the text null.
        return "${name!!}_$number"
    }

    // Hash is based on the types only
    override fun hashCode(): Int {
        // Cards with equal types, or with null types, share a hash, which stays consistent with
        // the generated equals.
        return types?.hashCode() ?: 0
    }
}
