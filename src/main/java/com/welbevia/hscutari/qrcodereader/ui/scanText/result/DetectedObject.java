package com.welbevia.hscutari.qrcodereader.ui.scanText.result;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * An object seen in the camera frames: its id while it stays in sight, its box in upright preview coordinates
 * and, once it is confirmed, its picture (null before).
 */
public final class DetectedObject {
    private final int objectId;
    private final Rect boundingBox;
    private final Bitmap bitmap;

    public DetectedObject(int objectId, Rect boundingBox, Bitmap bitmap) {
        this.objectId = objectId;
        this.boundingBox = boundingBox;
        this.bitmap = bitmap;
    }

    public final int getObjectId() {
        return this.objectId;
    }

    public final Rect getBoundingBox() {
        return this.boundingBox;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }
}
