/*
 * Stand-in for com.google.android.gms.vision.text.Text (play-services-vision), part of the Play Services vision
 * stand-ins here: a piece of recognized text (block, line or word) with its place in the frame.
 */
package com.google.android.gms.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public interface Text {
    Rect getBoundingBox();

    Point[] getCornerPoints();

    List<? extends Text> getComponents();

    String getValue();
}
