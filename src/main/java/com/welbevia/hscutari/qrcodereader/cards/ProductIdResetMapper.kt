/*
 * Sets productId to 0 on every card in place and passes the same list on.
 */
package com.welbevia.hscutari.qrcodereader.cards

import com.welbevia.hscutari.qrcodereader.model.Card
import io.reactivex.functions.Function

object ProductIdResetMapper  : Function<List<Card>, List<Card>> {
    override fun apply(t: List<Card>): List<Card> {
        return t.apply {
            forEach {
                it.productId = 0
            }
        }
    }
}
