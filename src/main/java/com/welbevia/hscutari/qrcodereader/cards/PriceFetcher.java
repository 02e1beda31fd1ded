package com.welbevia.hscutari.qrcodereader.cards;

import android.content.Context;

import com.welbevia.hscutari.qrcodereader.MainActivity;
import com.welbevia.hscutari.qrcodereader.core.data.local.CacheWarmer;
import com.welbevia.hscutari.qrcodereader.core.data.repository.ControlRepository;
import com.welbevia.hscutari.qrcodereader.core.data.repository.DatabaseWarmer;
import com.welbevia.hscutari.qrcodereader.model.Card;
import com.welbevia.hscutari.qrcodereader.model2.AppUtils;

import f.n.c.k;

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
        k.b(context, "context");
        k.b(activity, "activity");
        this.context = context;
        this.activity = activity;
        // These three objects are built and no reference to them is kept.
        new DatabaseWarmer(context);
        new CacheWarmer(this.context);
        this.controlDao = new ControlRepository(this.context);
        new CardRepository(this.context, this.activity);
    }

    /**
     * Returns null while the stored prices are current; otherwise returns the same card with a new
     * update time.
     */
    public final Card fetchPrices(Card card) {
        k.b(card, "card");
        try {
            String lastPriceUpdate = card.getLastPriceUpdate();
            ArrayList<Element> list = null;
            // prices are still recent enough, nothing to update
            if (lastPriceUpdate != null && !AppUtils.isOutdated$default(lastPriceUpdate, 0, 2, null)) {
                return null;
            }
            // The template's {0}, {1} and {2} slots get the encoded name, the number and the set
            // code, each empty when missing; %28 is an encoded "(".
            String baseUrl = f.s.f_2.a("https://www.ligapokemon.com.br/?view=cards/card&card={0}%28{1}&ed={2}", "{0}", AppUtils.encodeQuery(card.getName()), false, 4, (Object) null);
            String number = card.getNumber();
            if (number == null) {
                number = "";
            }
            String baseUrl2 = f.s.f_2.a(baseUrl, "{1}", number, false, 4, (Object) null);
            String set = card.getSet();
            String findSetCode = set != null ? AppUtils.findSetCode(set) : null;
            if (findSetCode == null) {
                findSetCode = "";
            }
            Element page = Jsoup.a(f.s.f_2.a(baseUrl2, "{2}", findSetCode, false, 4, (Object) null)).a(true).get();
            if (page != null) {
                Iterable<Element> tables = page.g("table");
                if (tables != null) {
                    Iterator<Element> iterator = tables.iterator();
                    Element priceTable;
                    do {
                        if (!iterator.hasNext()) {
                            priceTable = null;
                            break;
                        }
                        priceTable = iterator.next();
                    } while (!k.a((Object) priceTable.D(), (Object) "edicoes-precos"));
                    if (priceTable != null) {
                        list = priceTable.g("td");
                    }
                }
            }
            // Cells 2, 3 and 4 go to lower, medium and higher price; fewer than five cells throws,
            // which is caught and logged below.
            if (list != null) {
                String higherPrice = list.get(4).N();
                String mediumPrice = list.get(3).N();
                String lowerPrice = list.get(2).N();
                card.setHigherPrice(higherPrice);
                card.setMediumPrice(mediumPrice);
                card.setLowerPrice(lowerPrice);
            }
        } catch (Exception e) {
            AppUtils.logMessage(e.getMessage());
        }
        // Set even after a failed fetch, so that card is not retried until this time is outdated.
        card.setLastPriceUpdate(new Date().toString());
        return card;
    }

    /**
     * True only while control 7 has never been written; its age is not checked.
     */
    public final boolean needsPriceUpdate() {
        return this.controlDao.getControl(7) == null;
    }
}
