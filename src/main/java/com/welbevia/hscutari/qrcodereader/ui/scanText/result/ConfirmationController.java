/*
 * Runs a countdown that fills progress while one target id stays tracked and restarts it when the
 * id changes. track starts the timer, onTick raises progress and redraws the overlay, onFinish
 * sets it to exactly 1, and reset stops it.
 */
package com.welbevia.hscutari.qrcodereader.ui.scanText.result;

import android.os.CountDownTimer;

import com.welbevia.hscutari.qrcodereader.adapters.AppSettings;
import com.welbevia.hscutari.qrcodereader.ui.helper.camera.GraphicOverlay;

import kotlin.jvm.internal.Intrinsics;

/**
 * Measures how long the same object has been tracked; progress runs from 0 to 1.
 */
public final class ConfirmationController {
    private float progress;
    private Integer targetId;
    private final CountDownTimer timer;

    public ConfirmationController(final GraphicOverlay graphicOverlay) {
        // Duration in milliseconds, read from settings once at construction; the timer ticks every
        // 20 ms.
        final long confirmDuration = AppSettings.INSTANCE.getConfirmDuration(graphicOverlay.getContext());
        this.timer = new CountDownTimer(confirmDuration, 20L) {
            @Override
            public void onFinish() {
                ConfirmationController.this.progress = 1.0f;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Fraction of time elapsed: with a 1500 ms duration and 600 ms left, progress is
                // 900 / 1500 = 0.6.
                ConfirmationController.this.progress = ((float) (confirmDuration - millisUntilFinished)) / ((float) confirmDuration);
                graphicOverlay.invalidate();
            }
        };
    }

    public final float getProgress() {
        return this.progress;
    }

    public final boolean isComplete() {
        // The exact comparison holds once onFinish has set 1.0f.
        return this.progress == 1.0f;
    }

    public final void reset() {
        this.timer.cancel();
        this.targetId = null;
        this.progress = 0.0f;
    }

    public final void track(Integer id) {
        // The same id, including null twice, leaves the running timer alone; a different id resets
        // the timer and restarts it from zero.
        if (Intrinsics.areEqual(id, this.targetId)) {
            return;
        }
        reset();
        this.targetId = id;
        this.timer.start();
    }
}
