package com.welbevia.hscutari.qrcodereader.ui.scanText.result;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * An object seen in the camera frames: its box in upright preview coordinates and, once it is confirmed, its
 * picture (null before).
 */
public final class DetectedObject {
    private final Rect boundingBox;
    private final Bitmap bitmap;

    public DetectedObject(Rect boundingBox, Bitmap bitmap) {
        this.boundingBox = boundingBox;
        this.bitmap = bitmap;
    }

    public final Rect getBoundingBox() {
        return this.boundingBox;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }
}
