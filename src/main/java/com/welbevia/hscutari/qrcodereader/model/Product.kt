/*
 * Immutable record of one product: category and group ids, names, image and page URLs, and a
 * modifiedOn string.
 */
package com.welbevia.hscutari.qrcodereader.model

data class Product(
    val categoryId: Int,
    val cleanName: String,
    val groupId: Int,
    val imageUrl: String,
    val modifiedOn: String,
    val name: String,
    val productId: Int,
    val url: String
)
