package com.welbevia.hscutari.qrcodereader.cards;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.welbevia.hscutari.qrcodereader.core.data.QrDatabase;
import com.welbevia.hscutari.qrcodereader.core.data.repository.SetRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/** Starts the stub server before each test; closes the database and stops the server after it. */
public abstract class StubServerTestBase {

    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startStubServer() throws Exception {
        StubServer.start();
    }

    @After
    public void stopStubServer() {
        if (QrDatabase.getInstance() != null) {
            QrDatabase.getInstance().close();
            QrDatabase.setInstance(null);
        }
        StubServer.stop();
    }

    /** Runs the main looper's queued work until the condition holds (60 s at most: a loaded machine is slow). */
    protected static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets queued and background work run for a while, for checks that nothing happens. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        until("the time to pass", () -> System.currentTimeMillis() > end);
    }

    /** The first item the source emits, subscribed on a background thread. */
    @SuppressWarnings("unchecked")
    protected static <T> T await(Observable<T> source) {
        AtomicReference<Object> result = new AtomicReference<>();
        Disposable disposable = source.subscribeOn(Schedulers.io())
                .subscribe(item -> result.compareAndSet(null, item), error -> result.compareAndSet(null, error));
        until("an item", () -> result.get() != null);
        disposable.dispose();
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        return (T) result.get();
    }

    /** Syncs the set list as the launch does, then downloads the cards of the unprocessed sets. */
    protected void syncCatalogue(int sets, int cards) {
        CardRepository repository = new CardRepository(context, null);
        repository.refreshSets();
        SetRepository local = new SetRepository(context);
        until(sets + " sets", () -> local.getSets().size() == sets);
        repository.initializeSetsIfNeeded();
        com.welbevia.hscutari.qrcodereader.core.data.repository.CardRepository localCards =
                new com.welbevia.hscutari.qrcodereader.core.data.repository.CardRepository(context);
        until(cards + " cards", () -> local.getSets().stream().allMatch(s -> s.isProcessed())
                && storedCards(localCards, local) == cards);
    }

    protected static int storedCards(com.welbevia.hscutari.qrcodereader.core.data.repository.CardRepository cards,
                                     SetRepository sets) {
        return sets.getSets().stream().mapToInt(s -> cards.getCardsBySet(s.getCode()).size()).sum();
    }
}
