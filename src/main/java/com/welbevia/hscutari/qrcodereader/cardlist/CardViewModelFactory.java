/*
 * Builds CardViewModel instances for ViewModelProvider from six dependencies captured when the
 * factory is constructed. create ignores the requested class and always returns a new
 * CardViewModel cast to T, so the factory should only be asked for CardViewModel; for any other
 * class the unchecked cast fails with a ClassCastException where the caller uses the result. Every
 * view model it creates receives the same repository instances.
 */
package com.welbevia.hscutari.qrcodereader.cardlist;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welbevia.hscutari.qrcodereader.cards.CardNameUpdater;
import com.welbevia.hscutari.qrcodereader.cards.CardRepository;
import com.welbevia.hscutari.qrcodereader.cards.DeckListPdf;
import com.welbevia.hscutari.qrcodereader.cards.PriceFetcher;
import com.welbevia.hscutari.qrcodereader.cards.SetRepository;
import com.welbevia.hscutari.qrcodereader.cards.TranslationUpdater;

public final class CardViewModelFactory extends ViewModelProvider.NewInstanceFactory {
   private final CardRepository cardRepository;
   private final PriceFetcher marketRepository;
   private final TranslationUpdater translationRepository;
   private final SetRepository setRepository;
   private final DeckListPdf exportRepository;
   private final CardNameUpdater cardNameRepository;

   public CardViewModelFactory(CardRepository cardRepository, PriceFetcher marketRepository, TranslationUpdater translationRepository, SetRepository setRepository, DeckListPdf exportRepository, CardNameUpdater cardNameRepository) {
      super();
      this.cardRepository = cardRepository;
      this.marketRepository = marketRepository;
      this.translationRepository = translationRepository;
      this.setRepository = setRepository;
      this.exportRepository = exportRepository;
      this.cardNameRepository = cardNameRepository;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // Each call builds a new instance; ViewModelProvider decides when create is called and keeps
      // the result in its store.
      return (T) new CardViewModel(this.cardRepository, this.marketRepository, this.translationRepository, this.setRepository, this.exportRepository, this.cardNameRepository);
   }
}
