/*
 * Records scanned codes in local storage and exposes the scan history. scanCode looks the code up
 * and plays one tone if it is already stored. If it is new, it plays another tone and inserts a
 * new record with the current timestamp. Either way it returns the stored record from a second
 * lookup. The other methods pass straight through to FilesRepository for deletion, insertion, and
 * Observable or LiveData views of the history.
 */
package com.welbevia.hscutari.qrcodereader.cards;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.welbevia.hscutari.qrcodereader.core.data.repository.FilesRepository;
import com.welbevia.hscutari.qrcodereader.model.Files;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ScanRepository {

    private final FilesRepository scanDao;

    public ScanRepository(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.scanDao = new FilesRepository(context);
    }

    public final Files scanCode(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        // a different beep tells a known code from a new one
        if (this.scanDao.getFileByCode(code) != null) {
            // A tone failure is ignored so the scan still completes.
            try {
                beep(ToneGenerator.TONE_SUP_ERROR);
            } catch (Exception ignored) {
            }
        } else {
            try {
                beep(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD);
            } catch (Exception ignored) {
            }
            // Millisecond timestamp formatted with Locale.US, so digits and separators do not
            // depend on the device locale.
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            Intrinsics.checkExpressionValueIsNotNull(date, "Date().toString()");
            insert(new Files(null, code, false, date));
        }
        // A second lookup, so both branches return what storage holds for the code after any
        // insert.
        return this.scanDao.getFileByCode(code);
    }

    /** Plays the tone for 100 milliseconds and releases its generator once it has played. */
    private static void beep(int tone) {
        // Volume 50 on ToneGenerator's 0 to 100 scale, played on the alarm stream.
        ToneGenerator generator = new ToneGenerator(AudioManager.STREAM_ALARM, 50);
        generator.startTone(tone, 100);
        // Release runs on the main looper 200 ms later, after the 100 ms tone has ended; releasing
        // earlier would stop the tone.
        new Handler(Looper.getMainLooper()).postDelayed(generator::release, 200);
    }

    public final void clear() {
        this.scanDao.deleteFiles();
    }

    public final void deleteById(long id) {
        this.scanDao.deleteFile(id);
    }

    public final void insert(Files files) {
        Intrinsics.checkParameterIsNotNull(files, "file");
        this.scanDao.insertFile(files);
    }

    public final Observable<List<Files>> getHistory() {
        return this.scanDao.getFilesObservable();
    }

    public final LiveData<List<Files>> getHistoryLive() {
        return this.scanDao.getFilesLive();
    }
}
