/*
 * Creates FilesViewModel objects for ViewModelProvider, each sharing the ScanRepository given to
 * the factory.
 */
package com.welbevia.hscutari.qrcodereader.viewmodel.files;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welbevia.hscutari.qrcodereader.cards.ScanRepository;

import kotlin.jvm.internal.Intrinsics;

public final class FilesViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final ScanRepository repository;

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // The requested class is only null-checked; every call returns a new FilesViewModel cast
        // to T.
        Intrinsics.checkParameterIsNotNull(cls, "modelClass");
        return (T) new FilesViewModel(this.repository);
    }

    public FilesViewModelFactory(ScanRepository scanRepository) {
        Intrinsics.checkParameterIsNotNull(scanRepository, "repository");
        this.repository = scanRepository;
    }
}
