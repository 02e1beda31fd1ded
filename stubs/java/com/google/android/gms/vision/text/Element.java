/*
 * Stand-in for com.google.android.gms.vision.text.Element (play-services-vision), part of the Play Services
 * vision stand-ins here: one recognized word.
 */
package com.google.android.gms.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Collections;
import java.util.List;

public class Element implements Text {
    private final String value;
    private final Rect boundingBox;
    private final String language;

    Element(String value, Rect boundingBox, String language) {
        this.value = value;
        this.boundingBox = boundingBox;
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public Rect getBoundingBox() {
        return new Rect(boundingBox);
    }

    @Override
    public Point[] getCornerPoints() {
        return TextRecognizer.corners(boundingBox);
    }

    @Override
    public List<? extends Text> getComponents() {
        return Collections.emptyList();
    }
}
