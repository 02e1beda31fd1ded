/*
 * Downloads each card's image as a Glide bitmap, blocking on each request, and saves it under the
 * card's download name. After each save returns, the set's itemDownload count rises by one and the
 * set is saved, so progress is stored image by image. Each card's work runs inside
 * AppUtils.runSafely. After all cards, the set is marked offline and DONE, saved again and passed
 * on unchanged.
 */
package com.welbevia.hscutari.qrcodereader.cards

import com.bumptech.glide.Glide
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.model.SetModel
import com.welbevia.hscutari.qrcodereader.model2.AppUtils
import com.welbevia.hscutari.qrcodereader.model2.SyncStatus
import com.welbevia.hscutari.qrcodereader.model2.saveCardImage
import io.reactivex.functions.Function

class DownloadedCardsMapper(private val repository: CardRepository,
                            private val set: SetModel)
    : Function<List<Card>, List<Card>> {

    private fun downloadImages(cards: List<Card>) : List<Card> {

        cards.forEach {
            AppUtils.runSafely {
                val cardImage = Glide.with(repository.context).asBitmap()
                        .placeholder(R.drawable.card_background)
                        .load(it.imageUrl).submit().get()

                cardImage.saveCardImage(it.getDownloadName(), repository.context)

                val itemDownload = set.itemDownload
                // A null count starts at 1.
                set.itemDownload = if (itemDownload != null) itemDownload + 1 else 1
                repository.setRepository.saveSet(set)

            }
        }

        set.isOffline = true
        set.downloadState = SyncStatus.DONE.value

        repository.setRepository.saveSet(set)

        return cards
    }

    override fun apply(t: List<Card>): List<Card> {
        return downloadImages(t)
    }

}
