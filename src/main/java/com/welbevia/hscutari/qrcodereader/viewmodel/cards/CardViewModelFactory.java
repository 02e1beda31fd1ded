/*
 * Builds CardViewModel instances for ViewModelProvider from four dependencies given once to the
 * factory, so every view model it makes shares the same repositories and price fetcher.
 */
package com.welbevia.hscutari.qrcodereader.viewmodel.cards;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welbevia.hscutari.qrcodereader.cards.CardRepository;
import com.welbevia.hscutari.qrcodereader.cards.PriceFetcher;
import com.welbevia.hscutari.qrcodereader.cards.ScanRepository;
import com.welbevia.hscutari.qrcodereader.cards.SetRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * create passes the price fetcher first because CardViewModel takes it as its first argument.
 */
public final class CardViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final CardRepository cardRepository;
    private final PriceFetcher priceFetcher;
    private final ScanRepository qrRepository;
    private final SetRepository setRepository;


    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // cls is only null-checked; whatever class is requested, a new CardViewModel is built and
        // cast to T unchecked.
        Intrinsics.checkParameterIsNotNull(cls, "modelClass");
        // Each call makes a new instance; reuse of an existing one is up to the ViewModelProvider
        // that calls create.
        return (T) new CardViewModel(this.priceFetcher, cardRepository, qrRepository, setRepository);
    }

    /**
     * Throws on a null argument at construction, so create never passes null to CardViewModel's
     * own checks.
     */
    public CardViewModelFactory(PriceFetcher priceFetcher, CardRepository cardRepository, ScanRepository qrRepository,  SetRepository setRepository) {
        Intrinsics.checkParameterIsNotNull(priceFetcher, "priceFetcher");
        Intrinsics.checkParameterIsNotNull(cardRepository, "cardRepository");
        Intrinsics.checkParameterIsNotNull(qrRepository, "qrRepository");
        Intrinsics.checkParameterIsNotNull(setRepository, "setRepository");
        this.priceFetcher = priceFetcher;
        this.cardRepository  = cardRepository;
        this.qrRepository = qrRepository;
        this.setRepository  = setRepository;
    }
}
