package com.welbevia.hscutari.qrcodereader.viewmodel.cards;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welbevia.hscutari.qrcodereader.cards.CardRepository;
import com.welbevia.hscutari.qrcodereader.cards.PriceFetcher;
import com.welbevia.hscutari.qrcodereader.cards.ScanRepository;
import com.welbevia.hscutari.qrcodereader.cards.SetRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * The field named repository holds the PriceFetcher. create passes it first because CardViewModel
 * takes the price fetcher as its first argument.
 */
public final class CardViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final CardRepository cardRepository;
    private final PriceFetcher repository;
    private final ScanRepository qrRepository;
    private final SetRepository setRepository;


    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkParameterIsNotNull(cls, "modelClass");
        return (T) new CardViewModel(this.repository, cardRepository, qrRepository, setRepository);
    }

    /**
     * Parameter and field names cross here: the parameter repository is the card repository, while
     * the field repository holds the price fetcher.
     */
    public CardViewModelFactory(PriceFetcher priceFetcher, CardRepository repository, ScanRepository qrCoderepository,  SetRepository setRepository) {
        Intrinsics.checkParameterIsNotNull(priceFetcher, "repository");
        Intrinsics.checkParameterIsNotNull(repository, "cardRepository");
        Intrinsics.checkParameterIsNotNull(qrCoderepository, "qrCoderepository");
        Intrinsics.checkParameterIsNotNull(setRepository, "setRepository");
        this.repository = priceFetcher;
        this.cardRepository  = repository;
        this.qrRepository = qrCoderepository;
        this.setRepository  = setRepository;
    }
}
