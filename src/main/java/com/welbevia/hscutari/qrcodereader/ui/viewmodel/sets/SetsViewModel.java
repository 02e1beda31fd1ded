/*
 * Exposes the stored card sets as LiveData and starts downloading a set. The sets list mirrors the
 * repository's observed sets through an identity mapping. downloadSet first marks the set as
 * pending and saves it, then chains the card repository's image download for that set, and runs
 * the whole chain through AppUtils.applyIoThread.
 */
package com.welbevia.hscutari.qrcodereader.ui.viewmodel.sets;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.welbevia.hscutari.qrcodereader.cards.CardRepository;
import com.welbevia.hscutari.qrcodereader.cards.SetRepository;
import com.welbevia.hscutari.qrcodereader.model2.AppUtils;
import com.welbevia.hscutari.qrcodereader.model2.SyncStatus;
import com.welbevia.hscutari.qrcodereader.model.SetModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import kotlin.Unit;

import java.util.List;

public final class SetsViewModel extends ViewModel {
   private SetRepository repository;
   private CardRepository cardRepository;
   private final LiveData<List<SetModel>> sets;

   public SetsViewModel(SetRepository repository, CardRepository cardRepository) {
      super();
      this.repository = repository;
      this.cardRepository = cardRepository;
      // The identity mapper passes each list on unchanged, so sets emits exactly what observeSets
      // emits.
      LiveData data = Transformations.map(this.repository.observeSets(), IdentityMapper.INSTANCE);
      this.sets = data;
   }

   public final void downloadSet(final SetModel setModel) {
      // marks the set as pending, then chains the card repository's work for it
      Observable<?> observable = Observable.create(new ObservableOnSubscribe<Unit>() {
         @Override
         public final void subscribe(ObservableEmitter<Unit> it) {
            // The state is set before saveSet, so the saved record already shows the set as
            // pending when the image download starts.
            setModel.setDownloadState(SyncStatus.PENDING.getValue());
            SetsViewModel.this.repository.saveSet(setModel);
            it.onNext(Unit.INSTANCE);
            it.onComplete();
         }
      }).flatMap(new Function<Unit, Observable<?>>() {
         @Override
         public final Observable<?> apply(Unit it) {
            // Runs only after the save has emitted, which keeps the save-then-download order; if
            // saveSet throws, the stream ends with onError and no download starts.
            return cardRepository.downloadSetImages(setModel);
         }
      });
      // The subscription has no result or error consumer and is not kept, so progress shows only
      // through the repository's saved state.
      AppUtils.applyIoThread(observable).subscribe();
   }

   public final LiveData<List<SetModel>> getSets() {
      return this.sets;
   }

   /**
    * Returns its input untouched; identity is called for its type only, and its result is dropped.
    */
   static final class IdentityMapper<I, O> implements androidx.arch.core.util.Function {
      public static final IdentityMapper INSTANCE = new IdentityMapper();

      public final List<SetModel> identity(List<SetModel> list) {
         return list;
      }

      @Override
      public Object apply(Object value) {
         List list = (List) value;
         this.identity(list);
         return list;
      }
   }
}
