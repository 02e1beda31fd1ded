/*
 * Holds the scan history for a screen and passes scanned codes and deletions to ScanRepository.
 * Each action wraps a repository call in an RxJava Observable and runs it through
 * AppUtils.applySchedulers. The write actions subscribe without handlers. Within this class only
 * loadFiles writes the files LiveData, so after saveCode, deleteById or deleteAll the shown list
 * changes only when loadFiles runs again.
 */
package com.welbevia.hscutari.qrcodereader.viewmodel.files;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbevia.hscutari.qrcodereader.cards.ScanRepository;
import com.welbevia.hscutari.qrcodereader.model.Files;
import com.welbevia.hscutari.qrcodereader.model2.AppUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.Callable;

public final class FilesViewModel extends ViewModel {


    /**
     * Set by loadFiles to the last list from getHistory, or to null after a failed load; unset
     * when constructed.
     */
    private MutableLiveData<List<Files>> files;

    private ScanRepository repository;

    public final LiveData<List<Files>> getFiles(){
        return this.files;
    }

    /**
     * One-shot read: each call subscribes to getHistory anew, then sets files to the list on
     * success or to null on error.
     */
    public final void loadFiles(){
        AppUtils.applySchedulers(repository.getHistory()).subscribe(new Consumer<List<Files>>() {
            @Override
            public final void accept(List<Files> list) {
                files.setValue(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                files.setValue(null);
            }
        });
    }




    public final void saveCode(final String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        // scanCode runs inside the Observable, so it happens on subscription rather than on the
        // caller's line; onComplete ends the stream with no item.
        Observable observable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public final void subscribe(ObservableEmitter<Object> obs) {
                Intrinsics.checkParameterIsNotNull(obs, "obs");
                repository.scanCode(code);
                obs.onComplete();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create<Unit> …bs.onComplete()\n        }");
        AppUtils.applySchedulers(observable).subscribe();
    }

    public final void deleteById(final long id) {
        // In RxJava 2, fromCallable must not return null, so the callable returns Unit.INSTANCE
        // after the delete.
        Observable observable = Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                perform();
                return Unit.INSTANCE;
            }
            public final void perform() {
                repository.deleteById(id);
            }
        });

        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromCallable …repository.deleteId(id) }");
        AppUtils.applySchedulers(observable).subscribe();
    }

    public final void deleteAll()
    {
        // Same pattern as deleteById, but calls repository.clear.
        Observable observable = Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                perform();
                return Unit.INSTANCE;
            }
            public final void perform() {
                repository.clear();
            }
        });

        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromCallable { repository.deleteAll() }");
        AppUtils.applySchedulers(observable).subscribe();
    }

    public static final ScanRepository repositoryOf(FilesViewModel filesViewModel)
    {
        return filesViewModel.repository;
    }

    public static final MutableLiveData<List<Files>> filesOf(FilesViewModel filesViewModel){
        return filesViewModel.files;
    }

    /**
     * files starts without a value, so observers get nothing until loadFiles finishes.
     */
    public FilesViewModel(ScanRepository scanRepository)
    {
        this.repository = scanRepository;
        files = new MutableLiveData<>();
    }
}
