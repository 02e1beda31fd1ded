/*
 * Creates TcgViewModel objects for ViewModelProvider, each sharing the TcgRepository passed to the
 * constructor, which is null-checked first.
 */
package com.welbevia.hscutari.qrcodereader.viewmodel.tcg;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welbevia.hscutari.qrcodereader.cards.TcgRepository;

import kotlin.jvm.internal.Intrinsics;

public final class TcgViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final TcgRepository repository;

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // cls is only null-checked; each call builds a new TcgViewModel and casts it to T
        // unchecked.
        Intrinsics.checkParameterIsNotNull(cls, "modelClass");
        return (T) new TcgViewModel(this.repository);
    }

    public TcgViewModelFactory(TcgRepository tcgRepository) {
        Intrinsics.checkParameterIsNotNull(tcgRepository, "tcgPlayerRepository");
        this.repository = tcgRepository;
    }
}
