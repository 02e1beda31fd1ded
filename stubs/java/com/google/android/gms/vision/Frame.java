/*
 * Stand-in for com.google.android.gms.vision.Frame (play-services-vision), part of the Play Services vision
 * stand-ins here: an image, given as a Bitmap.
 */
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {

    private Bitmap bitmap;

    private Frame() {
    }

    /** The bitmap the frame was built from. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap image) {
            frame.bitmap = image;
            return this;
        }

        public Frame build() {
            if (frame.bitmap == null) {
                throw new IllegalStateException("Missing image data. Call setBitmap to specify the image");
            }
            return frame;
        }
    }
}
