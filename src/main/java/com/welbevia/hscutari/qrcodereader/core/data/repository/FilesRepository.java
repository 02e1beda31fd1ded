/*
 * Reads and writes Files rows through a DAO fetched once from the database for the context. Reads
 * come as LiveData, a one-shot Observable or a single lookup by code; writes insert one file or
 * delete by id or all rows.
 */
package com.welbevia.hscutari.qrcodereader.core.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.welbevia.hscutari.qrcodereader.core.data.QrDatabase;
import com.welbevia.hscutari.qrcodereader.core.data.dao.FilesDao;
import com.welbevia.hscutari.qrcodereader.model.Files;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Repository for Files rows. Its DAO comes from getFilesDao on the shared database.
 */
public final class FilesRepository {
    private FilesDao filesDao;

    public FilesRepository(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
            this.filesDao = QrDatabase.Companion.getDatabase(context).getFilesDao();
    }

    @NotNull
    public final LiveData<List<Files>> getFilesLive() {
        return this.filesDao.observeAll();
    }

    public final void insertFile(@NotNull Files file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        this.filesDao.insert(file);
    }

    public final void deleteFile(long id) {
        this.filesDao.deleteById(id);
    }

    /**
     * Goes through deleteAll, unlike deleteFile, which passes a single id.
     */
    public final void deleteFiles() {
        this.filesDao.deleteAll();
    }

    @NotNull
    public final Observable<List<Files>> getFilesObservable() {
        // fromCallable defers the query: getAll runs only when a subscriber subscribes, on that
        // subscription's thread, and its list is emitted once before completing; each new
        // subscription runs the query again.
        Observable observable = Observable.fromCallable(new Callable() {
            @Override
            @NotNull
            public final List<Files> call() {
                return filesDao.getAll();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromCallable { dao.getFile() }");
        return observable;
    }

    @Nullable
    public final Files getFileByCode(@NotNull String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        // The code goes to getByFileData; the result may be null.
        return this.filesDao.getByFileData(code);
    }
}
