package com.welbevia.hscutari.qrcodereader.model2;

import java.util.concurrent.Executor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the RxJava schedulers the app uses for main-thread, network and database work. The
 * database scheduler is built from a supplied Executor, so database tasks run on that executor's
 * threads.
 */
public final class RxSchedulers {
    private final Scheduler databaseScheduler;
    private final Scheduler mainScheduler;

    public final Scheduler getDatabaseScheduler() {
        return this.databaseScheduler;
    }

    public final Scheduler getMainScheduler() {
        return this.mainScheduler;
    }

    public final Scheduler getNetworkScheduler() {
        return this.networkScheduler;
    }

    private final Scheduler networkScheduler;
    private final Executor databaseExecutor;

    public RxSchedulers(Scheduler main, Scheduler disk, Scheduler comp, Scheduler network, Executor databaseExecutor) {
        this.mainScheduler = main;
        this.networkScheduler = network;
        this.databaseExecutor = databaseExecutor;
        // Schedulers.from wraps the executor, so work scheduled here is handed to
        // databaseExecutor.
        this.databaseScheduler = Schedulers.from(this.databaseExecutor);
    }
}
