/*
 * Stand-in for com.google.android.gms.vision.text.Line (play-services-vision), part of the Play Services vision
 * stand-ins here: one recognized line, its words as components.
 */
package com.google.android.gms.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public class Line implements Text {
    private final List<Element> elements;
    private final String language;

    Line(List<Element> elements, String language) {
        this.elements = elements;
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    /** The angle of the line against the horizontal; the recognizer reads upright lines only. */
    public float getAngle() {
        return 0f;
    }

    public boolean isVertical() {
        return false;
    }

    @Override
    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (Element element : elements) {
            if (value.length() > 0) {
                value.append(' ');
            }
            value.append(element.getValue());
        }
        return value.toString();
    }

    @Override
    public Rect getBoundingBox() {
        Rect box = new Rect();
        for (Element element : elements) {
            box.union(element.getBoundingBox());
        }
        return box;
    }

    @Override
    public Point[] getCornerPoints() {
        return TextRecognizer.corners(getBoundingBox());
    }

    @Override
    public List<? extends Text> getComponents() {
        return elements;
    }
}
