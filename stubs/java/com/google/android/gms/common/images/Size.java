/*
 * Stand-in for com.google.android.gms.common.images.Size (play-services-base), part of the Play Services vision
 * stand-ins here: an immutable width x height pair.
 */
package com.google.android.gms.common.images;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
