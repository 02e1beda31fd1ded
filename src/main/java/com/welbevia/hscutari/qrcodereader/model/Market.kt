/*
 * Mutable record of one store listing: store and card names, card number, link, three price
 * strings and an optional country code.
 */
package com.welbevia.hscutari.qrcodereader.model

data class Market(
    var id: Long,
    var setId: Long = 0,
    var storeName: String = "",
    var cardName: String = "",
    var cardNumber:String = "",
    var link: String = "",
    var maxPrice: String = "",
    var mediumPrice:String = "",
    var minPrice:String = "",
    var country:Int?)
