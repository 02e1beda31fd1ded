/*
 * Runs text recognition on a detected object's picture on one background thread and gives the
 * outcome to a listener on the main thread. Each call to detect queues one job, and each job posts
 * its own callback once recognition ends. shutdown stops the queue and releases the recognizer;
 * after it, the executor rejects any further detect call.
 */
package com.welbevia.hscutari.qrcodereader.ui.scanText.result;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Reads the text on a detected object's picture with the text recognizer, off the main thread, and hands the
 * result back on the main thread: the text blocks (perhaps none), or null when the recognizer failed.
 */
public final class ObjectDetector {
    private final TextRecognizer textRecognizer;
    /**
     * A single thread runs the jobs one at a time in call order, so they share the one recognizer
     * in turn.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ObjectDetector(Context context) {
        this.textRecognizer = new TextRecognizer.Builder(context).build();
    }

    public final void detect(final DetectedObject detectedObject,
                             final Function2<? super DetectedObject, ? super SparseArray<TextBlock>, Unit> listener) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                SparseArray<TextBlock> text = null;
                try {
                    // Only a RuntimeException is caught. In that case text stays null, and the
                    // listener gets null rather than an empty array.
                    text = textRecognizer.detect(new Frame.Builder().setBitmap(detectedObject.getBitmap()).build());
                } catch (RuntimeException e) {
                    Log.e("ObjectDetector", "Text recognition failed.", e);
                }
                // This copy is effectively final, because the inner Runnable cannot capture the
                // reassigned local.
                final SparseArray<TextBlock> result = text;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.invoke(detectedObject, result);
                    }
                });
            }
        });
    }

    public final void shutdown() {
        this.executor.shutdown();
        this.textRecognizer.release();
    }
}
