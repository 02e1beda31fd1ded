/*
 * Keeps the local set table in step with a remote set list, fetching at most once per day.
 * syncSets checks the date stored under control key 9 and returns either a silent Observable or
 * fetchSets. For each server response, fetchSets inserts every server set whose name no local set
 * has, then stores today's date under key 9. The other methods read or update local sets and
 * observe them, or the sync date, through LiveData or Observable. The anonymous Function and
 * Callable reach the fields through the static getSetDao and getControlDao accessors.
 */
package com.welbevia.hscutari.qrcodereader.cards;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.welbevia.hscutari.qrcodereader.core.data.repository.ControlRepository;
import com.welbevia.hscutari.qrcodereader.model.Control;
import com.welbevia.hscutari.qrcodereader.model.SetModel;
import com.welbevia.hscutari.qrcodereader.model.response.SetResponse;
import com.welbevia.hscutari.qrcodereader.api.repository.ApiRepository;
import com.welbevia.hscutari.qrcodereader.model2.SyncStatus;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class SetRepository {
    private final ApiRepository remoteSource;
    private final com.welbevia.hscutari.qrcodereader.core.data.repository.SetRepository setDao;
    private final ControlRepository controlDao;

    public SetRepository(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.remoteSource = new ApiRepository(context);
        this.setDao = new com.welbevia.hscutari.qrcodereader.core.data.repository.SetRepository(context);
        this.controlDao = new ControlRepository(context);
    }

    public static final com.welbevia.hscutari.qrcodereader.core.data.repository.SetRepository getSetDao(SetRepository setRepository) {
        return setRepository.setDao;
    }

    public static final ControlRepository getControlDao(SetRepository setRepository) {
        return setRepository.controlDao;
    }

    private final Observable<Unit> fetchSets() {
        Observable observable = this.remoteSource.fetch("sets", SetResponse.class).map(new Function() {

            public final void onSetsReceived(SetResponse setResponse) {
                Intrinsics.checkParameterIsNotNull(setResponse, "server");
                // An empty server list stores no date, so the next syncSets call fetches again.
                if (!setResponse.getSets().isEmpty()) {
                    // Local sets are read once per response, before any insert in this loop.
                    Iterable<SetModel> localSets = SetRepository.getSetDao(SetRepository.this).getSets();
                    Iterable<SetModel> serverSets = setResponse.getSets();
                    Collection<Object> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(serverSets, 10));
                    // store every server set whose name is not known locally yet
                    for (SetModel setModel : serverSets) {
                        Iterator<SetModel> it = localSets.iterator();
                        Object found;
                        // Linear search for the first local set with an equal name; areEqual is
                        // null-safe, so two null names match. For example, a server set named Base
                        // is skipped if a local Base exists and inserted otherwise.
                        do {
                            if (!it.hasNext()) {
                                found = null;
                                break;
                            }
                            found = it.next();
                        } while (!Intrinsics.areEqual(((SetModel) found).getName(), setModel.getName()));
                        Object result = found;
                        if (result == null) {
                            SetRepository.getSetDao(SetRepository.this).insertSet(setModel);
                            result = Unit.INSTANCE;
                        }
                        arrayList.add(result);
                    }
                    // remember the day of the last sync
                    SetRepository.getControlDao(SetRepository.this).insertControl(9, DateFormat.getDateInstance().format(new Date()));
                }
            }

            @Override
            public Object apply(Object o) {
                onSetsReceived((SetResponse) o);
                // Each response maps to one Unit item, whether or not anything was inserted.
                return Unit.INSTANCE;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "remote.getData(\"sets\", S\u2026)\n            }\n        }");
        return observable;
    }

    public final LiveData<Control> observeSetControl() {
        // Live view of the last sync date, updated whenever fetchSets stores a new one.
        return this.controlDao.getControlLive(9);
    }

    public final LiveData<SetModel> observeSet(SetModel setModel) {
        return this.setDao.getSetLive(setModel);
    }

    public final SetModel findSet(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        return this.setDao.getSetByCode(code);
    }

    public final List<SetModel> getSetsByState(SyncStatus syncStatus) {
        Intrinsics.checkParameterIsNotNull(syncStatus, "state");
        return this.setDao.getSetsByState(syncStatus);
    }

    public final Observable<List<SetModel>> loadLocalSets() {
        // fromCallable defers the getSets query until subscription and runs it on whichever
        // scheduler the subscription uses.
        Observable observable = Observable.fromCallable(new Callable<List<SetModel>>() {

            @Override
            public final List<SetModel> call() {
                return SetRepository.getSetDao(SetRepository.this).getSets();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromCallable { local.getSets() }");
        return observable;
    }

    public final void saveSet(SetModel setModel) {
        Intrinsics.checkParameterIsNotNull(setModel, "set");
        this.setDao.updateSet(setModel);
    }

    public final LiveData<List<SetModel>> observeSets() {
        return this.setDao.getSetsLive();
    }

    /**
     * The check compares formatted strings, so a change of default locale makes the stored date
     * differ from today's and forces a fetch. On the skip path, subscribers receive no item and no
     * completion.
     */
    public final Observable<Unit> syncSets() {
        // Control 9 holds the date of the last sync, e.g. "Dec 16, 2026"; a match with today's
        // date skips the fetch and uses NoopEmitter.
        Control control = this.controlDao.getControl(9);
        // sets are fetched at most once a day
        return (control != null && Intrinsics.areEqual(control.getContent(), DateFormat.getDateInstance().format(new Date()))) ? Observable.create(NoopEmitter.INSTANCE) : fetchSets();
    }
}
