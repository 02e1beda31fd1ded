/*
 * Stand-in for com.google.android.gms.vision.text.TextBlock (play-services-vision), part of the Play Services
 * vision stand-ins here: one recognized paragraph, its lines joined by line breaks.
 */
package com.google.android.gms.vision.text;

import android.graphics.Rect;

public class TextBlock {
    private final String value;
    private final Rect boundingBox;

    TextBlock(String value, Rect boundingBox) {
        this.value = value;
        this.boundingBox = boundingBox;
    }

    public String getValue() {
        return value;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
