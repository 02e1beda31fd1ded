/*
 * Fetches prices for a list of cards and publishes the result through LiveData. loadPrices wraps
 * the fetch loop in an Observable, passes it through AppUtils.applyMainThread, and writes the
 * emitted list into prices, or null if the fetch fails. Callers observe getPrices to receive each
 * result.
 */
package com.welbevia.hscutari.qrcodereader.ui.viewmodel.prices;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbevia.hscutari.qrcodereader.cards.LocalStoreInitializer;
import com.welbevia.hscutari.qrcodereader.cards.PriceFetcher;
import com.welbevia.hscutari.qrcodereader.model2.AppUtils;
import com.welbevia.hscutari.qrcodereader.model.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PricesViewModel extends ViewModel {
   private PriceFetcher priceRepository;
   private final MutableLiveData<List<Card>> prices;

   /**
    * The repository argument is accepted but not kept; only the price fetcher is stored.
    */
   public PricesViewModel(LocalStoreInitializer repository, PriceFetcher priceRepository) {
      super();
      this.priceRepository = priceRepository;
      this.prices = new MutableLiveData<>();
   }

   /**
    * Each call starts a new independent subscription, so overlapping calls can finish in either
    * order, and the last one to finish sets the LiveData value.
    */
   public final void loadPrices(final List<Card> card) {
      Observable<List<Card>> observable = Observable.create(new ObservableOnSubscribe<List<Card>>() {
         @Override
         public final void subscribe(ObservableEmitter<List<Card>> obs) {
            ArrayList<Card> list = new ArrayList<>();
            // keeps only the cards for which a priced card came back
            Collection<Boolean> results = new ArrayList<>(card.size());
            for (Card item : card) {
               // Fetches run one after another inside subscribe; an exception thrown here ends the
               // stream with onError, so no partial list is emitted.
               Card priced = priceRepository.fetchPrices(item);
               results.add(priced != null ? Boolean.valueOf(list.add(priced)) : null);
            }

            // One list is emitted, in input order, then the stream completes; an empty input gives
            // an empty list, not null.
            obs.onNext(list);
            obs.onComplete();
         }
      });
      // the loaded list goes to the live data, an error clears it
      AppUtils.applyMainThread(observable).doOnNext(new Consumer<List<Card>>() {
         @Override
         public final void accept(List<Card> list) {
            PricesViewModel.this.getPrices().setValue(list);
         }
      }).doOnError(new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable error) {
            // Observers must expect null here, as opposed to an empty list, which means the fetch
            // succeeded with no priced cards.
            PricesViewModel.this.getPrices().setValue(null);
         }
      }).subscribe();
   }

   public final MutableLiveData<List<Card>> getPrices() {
      return this.prices;
   }
}
