/*
 * Stand-in for com.google.android.gms.vision.text.TextBlock (play-services-vision), part of the Play Services
 * vision stand-ins here: one recognized paragraph, its lines as components.
 */
package com.google.android.gms.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public class TextBlock implements Text {
    private final List<Line> lines;
    private final String language;

    TextBlock(List<Line> lines, String language) {
        this.lines = lines;
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    /** The lines' values joined by line breaks. */
    @Override
    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (Line line : lines) {
            if (value.length() > 0) {
                value.append('\n');
            }
            value.append(line.getValue());
        }
        return value.toString();
    }

    @Override
    public Rect getBoundingBox() {
        Rect box = new Rect();
        for (Line line : lines) {
            box.union(line.getBoundingBox());
        }
        return box;
    }

    @Override
    public Point[] getCornerPoints() {
        return TextRecognizer.corners(getBoundingBox());
    }

    @Override
    public List<? extends Text> getComponents() {
        return lines;
    }
}
