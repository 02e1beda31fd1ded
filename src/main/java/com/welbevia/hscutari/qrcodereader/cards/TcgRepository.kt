/*
 * Wraps a remote catalog API for category 3 and links its results to the locally stored sets and
 * cards. fetchToken reuses the token held in the token store until its expiry passes, and
 * otherwise requests and saves a new one. fetchCollections loads groups and writes a matched group
 * id onto each stored set. fetchCards uses a group id to give the passed cards product ids by
 * name, and fetchPrices copies prices onto cards by product id. Prices can only land on cards that
 * already have product ids.
 */
package com.welbevia.hscutari.qrcodereader.cards

import android.content.Context
import android.util.Log
import com.welbevia.hscutari.qrcodereader.core.data.repository.SetRepository
import com.welbevia.hscutari.qrcodereader.core.data.repository.TcgTokenRepository
import com.welbevia.hscutari.qrcodereader.api.repository.ApiRepository
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.model.TCGCollection
import com.welbevia.hscutari.qrcodereader.model.TCGToken
import com.welbevia.hscutari.qrcodereader.model.response.CollectionPriceResponse
import com.welbevia.hscutari.qrcodereader.model.response.CollectionResponse
import com.welbevia.hscutari.qrcodereader.model.response.ProductResponse
import com.welbevia.hscutari.qrcodereader.model2.AppUtils
import io.reactivex.Observable
import java.util.Date
import java.util.Locale

class TcgRepository(context: Context) {
    private val remote = ApiRepository(context)
    private val tokenStore = TcgTokenRepository(context)
    private val setStore = SetRepository(context)

    /**
     * Requests two 100-item pages in sequence (offsets 0 and 100), so at most 200 groups are seen.
     * The matching runs as a side effect inside map, and the observable emits only the second
     * page's response.
     */
    fun fetchCollections(): Observable<CollectionResponse> {
        return remote.fetchWithToken(
            "catalog/categories/3/groups",
            hashMapOf("limit" to "100", "offset" to "0"),
            CollectionResponse::class.java
        ).flatMap { first ->
            remote.fetchWithToken(
                "catalog/categories/3/groups",
                hashMapOf("limit" to "100", "offset" to "100"),
                CollectionResponse::class.java
            ).map { second ->
                val all = ArrayList(first.results)
                all.addAll(second.results)
                // Sets are matched against both pages combined, so a group found on either page
                // can be linked.
                matchSetsToCollections(all)
                second
            }
        }
    }

    /**
     * A groupId of 0 means the set has no matched group, so an empty list is emitted without a
     * network call. Otherwise the passed cards are changed in place and that same list is emitted;
     * offset selects the 100-product page.
     */
    fun fetchCards(groupId: Int, cards: ArrayList<Card>, offset: Int): Observable<ArrayList<Card>> {
        if (groupId == 0) return Observable.fromCallable { arrayListOf<Card>() }
        return remote.fetchWithToken(
            "catalog/products",
            hashMapOf(
                "categoryId" to "3",
                "productTypes" to "Cards",
                "limit" to "100",
                "offset" to offset.toString(),
                "groupId" to groupId.toString()
            ),
            ProductResponse::class.java
        ).map {
            // For each product on the page, a cleaned name is derived and used to pair products
            // with cards that share it.
            for (api in it.results) {
                // Strip a parenthesised suffix and a trailing "-" part from the product name
                var name = api.name
                // Example: "Pikachu (Full Art)" gives substring "(Full Art", which is removed to
                // leave "Pikachu )"; removing " )" and trimming then leaves "Pikachu".
                if (api.name.contains("(")) {
                    AppUtils.runSafely(safe = {
                        val start = name.indexOf("(")
                        val end = name.lastIndexOf(")")
                        name = name.replace(name.substring(start, end), "")
                            .replace("(", "")
                            .replace(" )", "")
                            .trim()
                    }, error = {
                        Log.e("error_parse_", name)
                    })
                }
                // Example: "Charizard - 4/102" drops the text from the last "-" on, giving
                // "Charizard". replace removes every occurrence of that text, not only the
                // trailing one.
                if (name.contains("-")) {
                    AppUtils.runSafely(safe = {
                        val start = name.lastIndexOf("-")
                        val end = name.length
                        name = name.replace(name.substring(start, end) + "", "").replace(" -", "").trim()
                    }, error = {
                        Log.e("error_parse_", name)
                    })
                }
                // Products whose name contains the cleaned name, sorted by productId, pair by
                // position with candidate cards sorted by number. So products 10 and 12 go to card
                // numbers 5 and 7 in that order.
                val apiProducts = it.results.filter { name in it.name }.sortedBy { it.productId }
                // Candidates are cards still without a product id (<= 0) whose accent-stripped
                // name, with hyphens turned into spaces, equals the cleaned name. A null card name
                // throws here because of !!.
                val exactMatches = cards.filter {
                    it.productId <= 0 && name == AppUtils.removeAccents(it.name!!)
                        .replace("-", " ")
                }
                    .sortedBy { it.number }
                for ((index, card) in exactMatches.withIndex()) {
                    if (index < apiProducts.size) {
                        // Only assign a product id that no card uses yet
                        if (cards.count { card -> card.productId == apiProducts[index].productId } == 0) {
                            card.productId = apiProducts[index].productId
                        }
                    }
                }
                // The fallback runs only when no card matched exactly: cards whose name contains
                // the cleaned name take ids by position, here without the uniqueness check.
                if (exactMatches.isEmpty() && apiProducts.isNotEmpty()) {
                    val others = cards.filter { it.productId <= 0 && name in AppUtils.removeAccents(it.name!!) }
                        .sortedBy { it.number }
                    for ((index, card) in others.withIndex()) {
                        if (index < apiProducts.size) {
                            card.productId = apiProducts[index].productId
                        }
                    }
                }
            }
            cards
        }
    }

    /**
     * Each price entry is copied onto the first card with the same productId. Entries with no such
     * card are ignored, and unmatched cards keep their old prices.
     */
    fun fetchPrices(groupId: Int, cards: List<Card>, offset: Int): Observable<List<Card>> {
        return remote.fetchWithToken(
            "pricing/group/$groupId/",
            hashMapOf("limit" to "100", "offset" to offset.toString()),
            CollectionPriceResponse::class.java
        ).map { payload ->
            payload.results.forEach { p ->
                cards.firstOrNull { it.productId == p.productId }?.apply {
                    higherPrice = p.highPrice.toString()
                    lowerPrice = p.lowPrice.toString()
                    mediumPrice = p.marketPrice.toString()
                }
            }
            cards
        }
    }

    fun fetchToken(): Observable<TCGToken> {
        val stored = getStoredToken()
        if (stored != null) {
            // An empty expiry (the offline fallback token) counts as expired.
            if (stored.expires_date.isNotEmpty() && Date(stored.expires_date).after(Date())) {
                // Stored token is still valid: it is emitted as is
                return Observable.just(stored)
            }
            // An expired or fallback token is deleted before a new one is requested, so a failed
            // request leaves no expired token stored.
            tokenStore.deleteToken()
        }
        val params: HashMap<String, String> = hashMapOf(
            "grant_type" to "client_credentials",
            "client_id" to "YOUR_TCGPLAYER_CLIENT_ID",
            "client_secret" to "YOUR_TCGPLAYER_CLIENT_SECRET"
        )
        // Client-credentials request; the base URL can be overridden through the api.token.url
        // system property.
        return remote.postRequest(
            "token",
            params,
            TCGToken::class.java,
            System.getProperty("api.token.url", "https://api.tcgplayer.com/")
        ).map {
            // Saving the token lets later fetchToken calls reuse it until its expiry date passes.
            tokenStore.saveToken(it)
            it
        }
    }

    private fun getStoredToken(): TCGToken? = tokenStore.getToken()

    /**
     * For each stored set, finds its group in the fetched list and persists the resulting id
     * through updateSet.
     */
    private fun matchSetsToCollections(list: List<TCGCollection>) {
        val sets = setStore.getSets()
        for (model in sets) {
            // Match by set code, then by PTCGO code, then by name
            var groupId = 0
            // A code matches only if exactly one group has that abbreviation. Zero or several hits
            // fall through to the next rule.
            var result = list.filter { it.abbreviation == model.code?.uppercase(Locale.getDefault()) }
            if (result.size == 1) {
                groupId = result.lastOrNull()?.groupId ?: 0
            } else {
                result = list.filter { it.abbreviation == model.ptcgoCode?.uppercase(Locale.getDefault()) }
                if (result.size == 1) {
                    groupId = result.lastOrNull()?.groupId ?: 0
                } else {
                    // Group names are uppercased and stripped of whitespace, then checked for the
                    // normalized set name. With several hits, the first group whose name lacks
                    // "Promos" is taken.
                    result = list.filter { AppUtils.removeWhitespace(it.name.uppercase(Locale.getDefault())).contains(AppUtils.normalizeSetName(model.name!!)) }
                    val item: TCGCollection?
                    if (result.size > 1) {
                        item = result.firstOrNull { !it.name.contains("Promos") }
                        if (item != null) model.tcgCollectionId = item.groupId
                    } else {
                        item = result.lastOrNull()
                        model.tcgCollectionId = item?.groupId ?: 0
                    }
                    // The listed set names take fixed group ids whatever the name search found.
                    // Any other name keeps the searched group's id, or 0 when nothing matched.
                    groupId = when (model.name) {
                        "BW Black Star Promos" -> 1407
                        "DP Black Star Promos" -> 1421
                        "Nintendo Black Star Promos" -> 1423
                        "Wizards Black Star Promos" -> 1418
                        "HGSS Black Star Promos" -> 1453
                        "XY Black Star Promos" -> 1451
                        "Sword & Shield" -> 2585
                        "Rebel Clash" -> 2626
                        "Sun & Moon" -> 1863
                        else -> item?.groupId ?: 0
                    }
                }
            }
            // This replaces any tcgCollectionId written inside the name branch, so a set with no
            // match is stored with 0.
            model.tcgCollectionId = groupId
            setStore.updateSet(model)
        }
    }
}
