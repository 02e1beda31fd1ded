package com.welbevia.hscutari.qrcodereader.viewmodel.tcg;

import androidx.lifecycle.ViewModel;

import com.welbevia.hscutari.qrcodereader.cards.TcgRepository;
import com.welbevia.hscutari.qrcodereader.model.TCGToken;
import com.welbevia.hscutari.qrcodereader.model2.AppUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the collection download; no result is kept or exposed by this class.
 */
public final class TcgViewModel extends ViewModel {

    private final TcgRepository repository;





    public static final TcgRepository repositoryOf(TcgViewModel tcgViewModel) {
        return tcgViewModel.repository;
    }

    /**
     * The collection request is built in a function that receives the token but does not pass it
     * to fetchCollections. onDone runs once the groups are stored on the sets, or once the download failed.
     */
    public final void fetchCollection(Function1<Object, Unit> onDone) {
        Observable collections = ((Observable) this.repository.fetchToken()).flatMap(new Function<TCGToken, Observable>() {
            @Override
            public final Observable apply(TCGToken token) {
                Intrinsics.checkParameterIsNotNull(token, "it");
                return repositoryOf(TcgViewModel.this).fetchCollections();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(collections, "tcgRepository.getToken()…ollection()\n            }");
        // Subscribes with onDone for the result and for the failure.
        AppUtils.subscribeBy(collections, onDone, onDone);
    }

    /**
     * The repository is stored as given and is shared by every request.
     */
    public TcgViewModel(TcgRepository tcgRepository) {
        Intrinsics.checkParameterIsNotNull(tcgRepository, "tcgRepository");
        this.repository = tcgRepository;
    }
}
