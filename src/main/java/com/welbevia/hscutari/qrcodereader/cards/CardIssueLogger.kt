/*
 * Passes a card list through unchanged and logs problem cards as name|rarity|number: each card
 * without a positive productId under CARD_NOT_FOUND, and each card sharing its positive productId
 * with another card under DOUBLE_CARDS.
 */
package com.welbevia.hscutari.qrcodereader.cards

import android.util.Log
import com.welbevia.hscutari.qrcodereader.model.Card
import io.reactivex.functions.Function

object CardIssueLogger : Function<ArrayList<Card>, ArrayList<Card>> {
    override fun apply(t: ArrayList<Card>): ArrayList<Card> {
        val notFound = t.filter { it.productId <= 0 }
        notFound.forEach {
            val (name, rarity, number) = Triple(it.name, it.rarity, it.number)
            Log.e("CARD_NOT_FOUND", "$name|$rarity|$number")
        }

        // Cards with productId 0 or below are left out here, so unmatched cards are not also
        // reported as duplicates.
        val duplicated = t
            .filter { it.productId > 0 }
            .groupBy { it.productId }
            .filterValues{ it.size > 1  }

        duplicated.values.forEach { cards ->
            cards.forEach {
                val (name, rarity, number) = Triple(it.name, it.rarity, it.number)
                Log.e("DOUBLE_CARDS", "$name|$rarity|$number")
            }
      }

        return t
    }
}
