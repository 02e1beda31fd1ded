package com.welbevia.hscutari.qrcodereader.ui.scanText.result;

import android.os.SystemClock;

/**
 * Drives the pulse of the object dot from the clock: every second the dot grows and fades, then comes back.
 * The overlay is redrawn on every processed frame, which plays the pulse.
 */
public final class PulseAnimator {
    private static final long PERIOD_MS = 1000L;
    private final long startTime = SystemClock.uptimeMillis();

    /** 0 at the start of a period, 1 halfway, 0 again at its end. */
    private float phase() {
        float position = ((SystemClock.uptimeMillis() - this.startTime) % PERIOD_MS) / (float) PERIOD_MS;
        return position < 0.5f ? position * 2.0f : (1.0f - position) * 2.0f;
    }

    public final float getAlphaScale() {
        return 1.0f - 0.6f * phase();
    }

    public final float getRadiusScale() {
        return 1.0f + 0.5f * phase();
    }
}
