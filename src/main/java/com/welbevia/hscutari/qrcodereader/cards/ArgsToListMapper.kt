/*
 * Wraps a zip's combined array of results in a one-element list.
 */
package com.welbevia.hscutari.qrcodereader.cards

import io.reactivex.functions.Function

object ArgsToListMapper : Function<Array<Any>, List<Array<Any>>> {
    override fun apply(t: Array<Any>): List<Array<Any>> {
        return listOf(t)
    }
}
