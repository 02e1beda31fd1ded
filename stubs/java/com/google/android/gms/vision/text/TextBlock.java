/*
 * Stand-in for com.google.android.gms.vision.text.TextBlock (play-services-vision), part of the Play Services
 * vision stand-ins here: one recognized paragraph, its lines joined by line breaks.
 */
package com.google.android.gms.vision.text;

public class TextBlock {
    private final String value;

    TextBlock(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
