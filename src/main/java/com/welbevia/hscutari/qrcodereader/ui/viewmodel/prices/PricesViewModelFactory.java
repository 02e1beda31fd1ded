/*
 * Builds PricesViewModel instances for a ViewModelProvider, passing on the repository and price
 * fetcher that the factory was created with.
 */
package com.welbevia.hscutari.qrcodereader.ui.viewmodel.prices;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welbevia.hscutari.qrcodereader.cards.LocalStoreInitializer;
import com.welbevia.hscutari.qrcodereader.cards.PriceFetcher;

public final class PricesViewModelFactory extends ViewModelProvider.NewInstanceFactory {
   private final LocalStoreInitializer repository;
   private final PriceFetcher marketRepository;

   public PricesViewModelFactory(LocalStoreInitializer repository, PriceFetcher marketRepository) {
      super();
      this.repository = repository;
      this.marketRepository = marketRepository;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // modelClass is not checked and the cast is unchecked, so every request gets a
      // PricesViewModel that shares this factory's two dependencies.
      return (T) new PricesViewModel(this.repository, this.marketRepository);
   }
}
