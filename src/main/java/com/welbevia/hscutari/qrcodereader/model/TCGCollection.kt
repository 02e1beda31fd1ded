/*
 * Immutable record of one group: abbreviation, category and group ids, a supplemental flag, a
 * name, and modifiedOn and publishedOn strings.
 */
package com.welbevia.hscutari.qrcodereader.model

data class TCGCollection(
    val abbreviation: String,
    val categoryId: Int,
    val groupId: Int,
    val isSupplemental: Boolean,
    val modifiedOn: String,
    val name: String,
    val publishedOn: String
)
