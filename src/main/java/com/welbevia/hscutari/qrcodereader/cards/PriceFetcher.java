/*
 * Scrapes a card's lower, medium and higher prices from a web page and stores them on the Card.
 * fetchPrices returns null without going online when the card's last update is still recent.
 * Otherwise it builds the page address from the card's name, number and set code and reads the
 * cells of the table with id edicoes-precos. It then stamps the card with the current time whether
 * or not scraping succeeded. needsPriceUpdate separately reports whether control key 7 has never
 * been stored.
 */
package com.welbevia.hscutari.qrcodereader.cards;

import android.content.Context;

import com.welbevia.hscutari.qrcodereader.MainActivity;
import com.welbevia.hscutari.qrcodereader.core.data.repository.MarketDatabaseWarmer;
import com.welbevia.hscutari.qrcodereader.core.data.repository.ControlRepository;
import com.welbevia.hscutari.qrcodereader.core.data.repository.HighlightsDatabaseWarmer;
import com.welbevia.hscutari.qrcodereader.model.Card;
import com.welbevia.hscutari.qrcodereader.model2.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public final class PriceFetcher {

    private final MainActivity activity;

    private final ControlRepository controlDao;
    private final Context context;

    public PriceFetcher(Context context, MainActivity activity) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.context = context;
        this.activity = activity;
        // The two warmers and the CardRepository are constructed and discarded; only controlDao is
        // kept.
        new HighlightsDatabaseWarmer(context);
        new MarketDatabaseWarmer(this.context);
        this.controlDao = new ControlRepository(this.context);
        new CardRepository(this.context, this.activity);
    }

    public final Card fetchPrices(Card card) {
        Intrinsics.checkParameterIsNotNull(card, "card");
        try {
            String lastPriceUpdate = card.getLastPriceUpdate();
            ArrayList<Element> list = null;
            // prices are still recent enough, nothing to update
            if (lastPriceUpdate != null && !AppUtils.isOutdated(lastPriceUpdate, 6 * 60)) {
                // Callers get null, not the card, on this path, so they must treat null as nothing
                // to save.
                return null;
            }
            // The system property prices.page.url overrides the default template. {0}, {1} and {2}
            // take the encoded name, the number and the set code, replaced case-sensitively since
            // ignoreCase is false.
            String baseUrl = StringsKt.replace(System.getProperty("prices.page.url", "https://www.ligapokemon.com.br/?view=cards/card&card={0}%28{1}&ed={2}"), "{0}", AppUtils.encodeQuery(card.getName()), false);
            String number = card.getNumber();
            if (number == null) {
                // A missing number or set code fills its placeholder with an empty string rather
                // than failing.
                number = "";
            }
            String baseUrl2 = StringsKt.replace(baseUrl, "{1}", number, false);
            String set = card.getSet();
            String findSetCode = set != null ? AppUtils.findSetCode(set) : null;
            if (findSetCode == null) {
                findSetCode = "";
            }
            Element page = Jsoup.connect(StringsKt.replace(baseUrl2, "{2}", findSetCode, false)).ignoreContentType(true).get();
            if (page != null) {
                Iterable<Element> tables = page.getElementsByTag("table");
                if (tables != null) {
                    Iterator<Element> iterator = tables.iterator();
                    Element priceTable;
                    // Walks the tables until one has id edicoes-precos. priceTable ends as null
                    // when none matches, which leaves list null and the prices untouched.
                    do {
                        if (!iterator.hasNext()) {
                            priceTable = null;
                            break;
                        }
                        priceTable = iterator.next();
                    } while (!Intrinsics.areEqual(priceTable.id(), "edicoes-precos"));
                    if (priceTable != null) {
                        list = priceTable.getElementsByTag("td");
                    }
                }
            }
            if (list != null) {
                // Cells 2, 3 and 4 hold the lower, medium and higher price. With fewer than five
                // cells, get(4) throws before any setter runs, so no price changes.
                String higherPrice = list.get(4).text();
                String mediumPrice = list.get(3).text();
                String lowerPrice = list.get(2).text();
                card.setHigherPrice(higherPrice);
                card.setMediumPrice(mediumPrice);
                card.setLowerPrice(lowerPrice);
            }
        } catch (Exception e) {
            // Network, parsing and index failures are only logged; the method still stamps and
            // returns the card.
            AppUtils.logMessage(e.getMessage());
        }
        // Stamped even after a failure, so the card is not fetched again until isOutdated reports
        // this time as too old.
        card.setLastPriceUpdate(AppUtils.formatDate(new Date()));
        return card;
    }

    public final boolean needsPriceUpdate() {
        return this.controlDao.getControl(7) == null;
    }
}
