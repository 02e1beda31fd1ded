/*
 * Builds SetsViewModel instances for a ViewModelProvider, passing on the set and card repositories
 * that the factory holds.
 */
package com.welbevia.hscutari.qrcodereader.ui.viewmodel.sets;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welbevia.hscutari.qrcodereader.cards.CardRepository;
import com.welbevia.hscutari.qrcodereader.cards.SetRepository;

public final class SetsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
   private final SetRepository repository;
   private final CardRepository cardRepository;

   public SetsViewModelFactory(SetRepository repository, CardRepository cardRepository) {
      super();
      this.repository = repository;
      this.cardRepository = cardRepository;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // modelClass is not checked, so every request returns a new SetsViewModel that shares this
      // factory's two repositories.
      return (T) new SetsViewModel(this.repository, this.cardRepository);
   }
}
