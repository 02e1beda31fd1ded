/*
 * Moves card data between a remote card API, a local card store, a set store and a product and
 * price source. A set download zips four pages of cards for one set code, merges locally kept
 * fields into them, writes the result and marks the set processed. Image downloads, the batch
 * download of unprocessed sets and price updates all start from that fetch. Price updates page
 * products and then prices in steps of 100 by the set's card total, then copy quantity, selection
 * and favorite back from the stored rows. OCR recognition builds name lines from the first three
 * text blocks, looks them up locally and narrows the result with a "number/total" block.
 */
package com.welbevia.hscutari.qrcodereader.cards

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseArray
import com.google.android.gms.vision.text.TextBlock
import com.welbevia.hscutari.qrcodereader.EventLogger
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.api.repository.ApiRepository
import com.welbevia.hscutari.qrcodereader.core.data.repository.ControlRepository
import com.welbevia.hscutari.qrcodereader.core.data.local.LocalCardRepository
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.model.SetModel
import com.welbevia.hscutari.qrcodereader.model.response.CardResponse
import com.welbevia.hscutari.qrcodereader.model2.AppUtils
import com.welbevia.hscutari.qrcodereader.model2.SyncStatus
import com.welbevia.hscutari.qrcodereader.model2.getBooleanPreference
import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class CardRepository(
    internal val context: Context,
    private val activity: MainActivity?
) {

    private val remoteCardApi      = ApiRepository(context)
    private val localCardRepository = LocalCardRepository(context)
    /**
     * getStoredCardsByName, findLocalCardsByName and searchLiveCards pass names through
     * translateName before querying the local store.
     */
    private val nameNormalizer      = TranslationUpdater(context)
    /**
     * Internal because DownloadedCardsMapper saves download progress for a set through it.
     */
    internal val setRepository      = SetRepository(context)
    private val controlRepository   = ControlRepository(context)
    private val tcgPlayerRepository = TcgRepository(context)

    // ── Set sync ──────────────────────────────────────────────────────────────

    @SuppressLint("CheckResult")
    fun refreshSets() {
        // Starts the set sync through the network helper and returns nothing to the caller.
        AppUtils.subscribeAndDisposeNetwork(setRepository.syncSets())
    }

    /** Re-downloads all cards for a set then caches the results. */
    private fun fetchRemoteCardsBySet(set: SetModel, persist: Boolean): Observable<List<Card>> {
        // A null set code throws at the first page request, while the zip is being built and
        // before anything is subscribed. Zip runs the combiner only once all four page requests
        // have emitted.
        return Observable.zip(
            AppUtils.safeLocalObservable(remoteCardApi.fetchBySetCode("cards", "1", set.code!!, CardResponse::class.java)),
            AppUtils.safeLocalObservable(remoteCardApi.fetchBySetCode("cards", "2", set.code, CardResponse::class.java)),
            AppUtils.safeLocalObservable(remoteCardApi.fetchBySetCode("cards", "3", set.code, CardResponse::class.java)),
            AppUtils.safeLocalObservable(remoteCardApi.fetchBySetCode("cards", "4", set.code, CardResponse::class.java)),
            Function4 { r1: CardResponse, r2: CardResponse, r3: CardResponse, r4: CardResponse ->
                val existing = localCardRepository.getCardsBySet(set.code) ?: arrayListOf()
                // An empty store gives an empty list here, so every incoming card is treated as
                // new by mergeStoredCardData.
                val cached   = ArrayList(existing)
                val incoming = mutableListOf<Card>().apply {
                    addAll(r1.cards); addAll(r2.cards); addAll(r3.cards); addAll(r4.cards)
                }
                val merged = mergeStoredCardData(incoming, cached)
                // updateSetPrices passes persist = true; downloadSetImages and
                // processUnprocessedSets pass false.
                if (persist) localCardRepository.saveCards(merged)
                else         localCardRepository.updateCards(merged)
                set.isProcessed = true
                setRepository.saveSet(set)
                // Returning incoming rather than merged is equivalent: mergeStoredCardData edits
                // these same Card objects in place and keeps their order.
                incoming
            }
        )
    }

    // ── Price fetching (TCGPlayer paging) ─────────────────────────────────────
    //
    // Products are requested at offsets 0, 100 and 200 depending on the set size;
    // after logging unmatched and duplicated cards the prices are paged the same way.

    private fun applyTcgPrices(cards: List<Card>, set: SetModel): Observable<List<Card>> {
        // The products pass (fetchCards sets the productIds) runs first, then the prices pass on
        // its output, with CardIssueLogger in between.
        return tcgPlayerRepository.fetchCards(set.tcgCollectionId, ArrayList(cards), 0)
            .flatMap {
                // With totalCards 150 the pages at 0 and 100 are requested and 200 is skipped;
                // with 80 only the page at 0 is requested. A null totalCards throws here.
                if (set.totalCards!! > 100) tcgPlayerRepository.fetchCards(set.tcgCollectionId, it, 100)
                else Observable.fromCallable { it }
            }
            .flatMap {
                if (set.totalCards!! > 200) tcgPlayerRepository.fetchCards(set.tcgCollectionId, it, 200)
                else Observable.fromCallable { it }
            }
            .map(CardIssueLogger)
            .flatMap { cardList ->
                tcgPlayerRepository.fetchPrices(set.tcgCollectionId, cardList, 0)
                    .flatMap { list ->
                        if (set.totalCards!! > 100) tcgPlayerRepository.fetchPrices(set.tcgCollectionId, list, 100)
                        else Observable.fromCallable { list }
                    }
                    .flatMap { list ->
                        if (set.totalCards!! > 200) tcgPlayerRepository.fetchPrices(set.tcgCollectionId, list, 200)
                        else Observable.fromCallable { list }
                    }
            }
    }

    // ── Image download ────────────────────────────────────────────────────────

    fun downloadSetImages(set: SetModel): Observable<List<Card>> =
        fetchRemoteCardsBySet(set, false)
            .observeOn(Schedulers.io())
            .map(DownloadedCardsMapper(this, set))

    fun saveCard(card: Card) {
        localCardRepository.updateCard(card)
    }

    /**
     * Starts a separate subscription for each set in PENDING state. If the set store returns null,
     * nothing is started.
     */
    fun downloadPendingSets() {
        setRepository.getSetsByState(SyncStatus.PENDING)?.forEach { set ->
            AppUtils.safeRemoteObservable(downloadSetImages(set)).subscribe()
        }
    }

    // ── OCR recognition ───────────────────────────────────────────────────────

    /**
     * Uses the first three OCR text blocks of the scanned card to find:
     *   - a name match in the local DB, then a looser local search
     *   - if Portuguese: alternative name candidates
     * A "number/total" block then narrows the result down to one card.
     */
    fun recognizeCards(cardText: SparseArray<TextBlock>): ArrayList<Card> {
        val results = ArrayList<Card>()
        // With fewer than three blocks the method returns an empty list without logging a
        // scan_not_found event.
        if (cardText.size() < 3) return results

        // Name candidates from the first three OCR blocks
        var line1 = ""
        // Blocks are taken in ascending key order. Each word that survives filtering is kept with
        // a trailing space, so each line ends in a space until it is trimmed.
        normalizeCardText(cardText[cardText.keyAt(0)].value).split(" ").forEach { word ->
            if (!isIgnoredWord(word) && !containsDigit(word)) line1 += "$word "
        }
        var line2 = ""
        normalizeCardText(cardText[cardText.keyAt(1)].value).split(" ").forEach { word ->
            if (!isIgnoredWord(word) && !containsDigit(word)) line2 += "$word "
        }
        var line3 = ""
        normalizeCardText(cardText[cardText.keyAt(2)].value).replaceFirstChar { it.uppercase() }.split(" ").forEach { word ->
            if (!isIgnoredWord(word) && !containsDigit(word)) line3 += "$word "
        }

        // Matches from all three lines are appended, so the same card can appear more than once.
        results.addAll(getStoredCardsByName(line1.trim()))
        results.addAll(getStoredCardsByName(line2.trim()))
        results.addAll(getStoredCardsByName(line3.trim()))

        if (results.isEmpty()) {
            // The length test counts the trailing space, so a single kept word like "Pika" ("Pika
            // ", length 5) qualifies. Only line1 is used for the looser search.
            if (line1.length > 4) results.addAll(findCardsByName(line1.trim()))

            // Each loose candidate name is then looked up by exact stored name, and all of those
            // matches are added.
            if (results.isEmpty() && AppUtils.isPortuguese()) {
                if (line1.length > 4)
                    AppUtils.findMatchingCardsLoose(line1.trim()).forEach { results.addAll(getStoredCardsByName(it)) }
                if (line2.length > 4)
                    AppUtils.findMatchingCardsLoose(line2.trim()).forEach { results.addAll(getStoredCardsByName(it)) }
                if (line3.length > 4)
                    AppUtils.findMatchingCardsLoose(line3.trim()).forEach { results.addAll(getStoredCardsByName(it)) }
            }
        }

        // Narrow down by card number ("001/102" → filter by number)
        if (results.isNotEmpty()) {
            // Once the results are narrowed to one card, later blocks can only match that same
            // card. The first block whose number matches therefore decides the result, and a block
            // that matches nothing leaves the results as they are.
            for (i in 0 until cardText.size()) {
                val text = cardText[cardText.keyAt(i)].value
                // For "x 001/102" the prefix is cut to its last suffix.length chars, giving "001"; for "7/102"
                // the prefix "7" is compared as is.
                if (text.contains("/")) {
                    // A text containing "/" always splits into at least two parts. Anything after
                    // a second slash is ignored.
                    val parts  = text.split("/")
                    val prefix = parts[0]; val suffix = parts[1]
                    val filtered = if (prefix.length >= suffix.length) {
                        val trimmed = prefix.substring(prefix.length - suffix.length).trim()
                        results.firstOrNull { it.number == trimmed }
                    } else {
                        results.firstOrNull { it.number == prefix }
                    }
                    if (filtered != null) { results.clear(); results.add(filtered) }
                }
            }
        }

        if (results.isEmpty()) {
            // The logged lines are untrimmed and still carry their trailing spaces.
            EventLogger(context).logEvent(
                "scan_not_found",
                hashMapOf("value_1" to line1, "value_2" to line2, "value_3" to line3)
            )
        }
        return results
    }

    // ── Local / remote card look-up ───────────────────────────────────────────

    fun getStoredCardsByName(name: String): List<Card> {
        val translated = nameNormalizer.translateName(name)
        return localCardRepository.getCardsByName(translated)
    }

    private fun findCardsByName(name: String) = findLocalCardsByName(name)

    fun findLocalCardsByName(name: String): List<Card> {
        // A translated "Dark Charizard" is passed to searchCards as "Dark%Charizard".
        val encoded = nameNormalizer.translateName(name).replace(" ", "%")
        return localCardRepository.searchCards(encoded)
    }

    fun getLiveDeckCards() = localCardRepository.getDeckCardsLive()
    fun pickRandomCards() = localCardRepository.pickRandomCards()
    fun searchLiveCards(name: String) = localCardRepository.searchCardsLive(
        nameNormalizer.translateName(name)
    )
    /**
     * A null set code throws here.
     */
    fun getLiveCardsBySet(set: SetModel) = localCardRepository.getCardsBySetLive(set.code!!)
    fun getLiveFavoriteCards() = localCardRepository.getFavoriteCardsLive()
    fun getLiveEvolutions(cardName: String) = localCardRepository.getEvolutionsLive(cardName)
    private fun getLocalCardsBySet(set: SetModel) = localCardRepository.getCardsBySet(set.code!!)

    /**
     * Copies quantity, selection and favorite from the stored row with the same id, then saves the
     * cards over their stored rows; a null id throws.
     */
    fun restoreCardState(cards: List<Card>) {
        cards.forEach { fresh ->
            val cached = localCardRepository.getCardById(fresh.id!!)
            cached?.let {
                // Only cards that have a stored row get updated = true. All cards, matched or not,
                // are saved below.
                fresh.updated    = true
                fresh.quantity   = it.quantity
                fresh.selected   = it.selected
                fresh.favorite   = it.favorite
            }
        }
        localCardRepository.saveCardStates(cards)
    }

    /** Fetches two pages of cards by name remotely and stores them locally. */
    fun fetchCardsByName(name: String): Observable<List<Card>> =
        Observable.zip(
            AppUtils.safeRemoteObservable(remoteCardApi.fetchPaged("cards", "1", name, CardResponse::class.java)),
            AppUtils.safeRemoteObservable(remoteCardApi.fetchPaged("cards", "2", name, CardResponse::class.java)),
            { r1: CardResponse, r2: CardResponse ->
                val all = ArrayList<Card>().apply { addAll(r1.cards); addAll(r2.cards) }
                // Nothing is inserted unless both pages emit.
                localCardRepository.insertCards(all)
                all
            }
        )

    // ── Price updates ─────────────────────────────────────────────────────────

    @SuppressLint("CheckResult")
    fun updateSetPrices(set: SetModel) {
        // The re-download saves the merged cards, including their stored productIds. The emitted
        // cards then get productId 0, so only products matched during this run set a productId,
        // and CardIssueLogger reports every card left unmatched.
        val observable = fetchRemoteCardsBySet(set, true)
            .map(ProductIdResetMapper)
            .flatMap { cards ->
                if (!AppUtils.isBrazil(context) && activity != null && activity.getBooleanPreference("SHOW_PRICE"))
                    // When prices are off, Observable.create {} never emits or completes, so
                    // restoreCardState below never runs.
                    applyTcgPrices(cards, set)
                else Observable.create { }
            }
            .map {
                // The condition is read again, and restoreCardState copies the kept fields and
                // saves the priced cards.
                if (!AppUtils.isBrazil(context) && activity != null && activity.getBooleanPreference("SHOW_PRICE"))
                    restoreCardState(it)
                else Observable.create<List<Card>> { }
            }
        AppUtils.subscribeAndDisposeNetwork(observable)
    }

    /** Just re-price existing local data without re-downloading card metadata. */
    fun refreshSetPrices(set: SetModel) {
        // Emits the stored cards once and never completes. A null result from the store becomes an
        // empty list.
        val observable = Observable.create<List<Card>> { it.onNext(getLocalCardsBySet(set).orEmpty()) }
            .flatMap { cards ->
                if (!AppUtils.isBrazil(context) && activity != null && activity.getBooleanPreference("SHOW_PRICE"))
                    // As in updateSetPrices, an empty create {} stops the chain when prices are
                    // off.
                    applyTcgPrices(cards, set)
                else Observable.create { }
            }
            .map {
                if (!AppUtils.isBrazil(context) && activity != null && activity.getBooleanPreference("SHOW_PRICE"))
                    restoreCardState(it)
                else Observable.create<List<Card>> { }
            }
        AppUtils.subscribeAndDisposeNetwork(observable)
    }

    /**
     * The batch runs only when control row 0 is missing or its content is -1, which the batch
     * error handler writes. A null content, 0 (work under way) or any other value returns early.
     */
    fun initializeSetsIfNeeded() {
        val control = controlRepository.getControl(0)
        if (control != null) {
            val content = control.Content
            if (content == null || content.toInt() != -1) return
        }
        processUnprocessedSets()
    }

    // ── Private helpers ───────────────────────────────────────────────────────

    private fun mergeStoredCardData(incoming: List<Card>, cached: ArrayList<Card>): List<Card> {
        val out      = ArrayList<Card>()
        // Each stored card is reduced to one value, duplicates are removed, and each incoming
        // card's id is compared against these values.
        val idValues = cached.map { CardIdProperty.instance.get(it) }.distinct()

        // Every incoming card is edited in place and added in its original order. Cards matching a
        // stored row take its prices, database id, productId, quantity, selection, favorite and
        // evolvesFrom; the others are only marked updated.
        incoming.forEach { card ->
            if (idValues.contains(card.id)) {
                // Carry forward any local mutations (quantity, selection, etc.)
                cached.firstOrNull { it.id == card.id }?.let {
                    card.lastPriceUpdate = it.lastPriceUpdate
                    card.idDb            = it.idDb
                    card.lowerPrice      = it.lowerPrice
                    card.higherPrice     = it.higherPrice
                    card.mediumPrice     = it.mediumPrice
                    card.updated         = true
                    card.quantity        = it.quantity
                    card.selected        = it.selected
                    card.favorite        = it.favorite
                    card.evolvesFrom     = it.evolvesFrom
                    card.productId       = it.productId
                }
            } else {
                card.updated = true
            }
            out.add(card)
        }
        return out
    }

    // Downloads up to five unprocessed sets at a time and repeats until none is left
    private fun processUnprocessedSets() {
        // Written before the work starts, so a second call while a batch runs finds it under way
        // and does not download (and store) the same sets again.
        controlRepository.insertControl(0, 0.toString())
        // The batch work starts when loadLocalSets emits and this map runs. take(5) limits each
        // batch to five sets.
        val task = setRepository.loadLocalSets().map { sets ->
            val pending = sets.filter { !it.isProcessed }.take(5)
            val calls   = pending.map { fetchRemoteCardsBySet(it, false) }
            // If no sets are pending, zip over the empty list emits nothing, onNext is never
            // called and the recursion ends. If any set in the batch fails, the whole zip fails
            // and onError writes -1, so initializeSetsIfNeeded will start again.
            val zipped  = Observable.zip(calls, ArgsToListMapper)
            AppUtils.subscribeAndDisposeNetwork(
                zipped,
                onNext  = {
                    processUnprocessedSets()
                    controlRepository.insertControl(0, 1.toString())
                },
                onError = { controlRepository.insertControl(0, (-1).toString()) }
            )
        }
        AppUtils.subscribeAndDisposeNetwork(task)
    }

    /**
     * Matches a word with a digit anywhere in it, for example "HP60".
     */
    private fun containsDigit(word: String) = Regex(".*\\d.*").matches(word)

    // Short words and card-type labels are not part of a card name
    private fun isIgnoredWord(word: String): Boolean {
        // Also drops the empty strings produced when a line has consecutive spaces.
        if (word.length <= 3) return true
        val basic     = AppUtils.normalizeText("Basic")
        val stage     = AppUtils.normalizeText("Stage")
        val tage      = AppUtils.normalizeText("tage")
        val treinador = AppUtils.normalizeText("treinador")
        val estagio   = AppUtils.normalizeText("estagio")
        val item      = AppUtils.normalizeText("item")
        // A substring test, so "Stages" or any word containing "item" is dropped as well. The
        // "tage" check catches "Stage" when OCR loses the S.
        val normalized = AppUtils.normalizeText(word)
        return normalized.contains(basic) || normalized.contains(stage) || normalized.contains(tage) ||
            normalized.contains(treinador) || normalized.contains(estagio) || normalized.contains(item)
    }

    /**
     * Example: "BASIC Pikachu-ex!" becomes " PIKACHU-EX!", is trimmed, and loses the "-" and "!"
     * to give "Pikachuex". STAGE is removed before STAGE1, so "STAGE1" leaves "1", which
     * containsDigit later drops.
     */
    private fun normalizeCardText(raw: String) = raw.uppercase()
        .replace("BASIC", "").replace("ASIC", "").replace("ASIE", "")
        .uppercase()
        .replace("TRAINER", "").replace("RAINER", "").replace("AINER", "")
        .uppercase()
        .replace("STAGE", "").replace("STAGE1", "").replace("STAGE2", "")
        .trim()
        .replace(Regex("[^A-Za-z0-9 &']"), "")
        .split(" ")
        .joinToString(" ") { word ->
            word.lowercase().replaceFirstChar { it.uppercase() }
        }.trim()
}
