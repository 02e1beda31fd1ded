/*
 * Stand-in for com.google.android.gms.vision.barcode.Barcode (play-services-vision), part of the Play Services
 * vision stand-ins here: one decoded barcode, with the library's format constants and public fields.
 */
package com.google.android.gms.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;

public class Barcode {

    public static final int ALL_FORMATS = 0;
    public static final int CODE_128 = 1;
    public static final int CODE_39 = 2;
    public static final int CODE_93 = 4;
    public static final int CODABAR = 8;
    public static final int DATA_MATRIX = 16;
    public static final int EAN_13 = 32;
    public static final int EAN_8 = 64;
    public static final int ITF = 128;
    public static final int QR_CODE = 256;
    public static final int UPC_A = 512;
    public static final int UPC_E = 1024;
    public static final int PDF417 = 2048;
    public static final int AZTEC = 4096;

    public static final int PRODUCT = 5;
    public static final int TEXT = 7;
    public static final int URL = 8;

    /** One of the format constants above. */
    public int format;
    /** The kind of value: TEXT, URL or PRODUCT. */
    public int valueFormat;
    /** The value as encoded in the barcode. */
    public String rawValue;
    /** The value in a form fit to show. */
    public String displayValue;
    /** The corners found, clockwise from the top left, in frame coordinates. */
    public Point[] cornerPoints;

    public Barcode() {
    }

    /** The smallest rectangle holding the corner points. */
    public Rect getBoundingBox() {
        Rect box = new Rect();
        if (cornerPoints == null || cornerPoints.length == 0) {
            return box;
        }
        box.set(cornerPoints[0].x, cornerPoints[0].y, cornerPoints[0].x, cornerPoints[0].y);
        for (Point p : cornerPoints) {
            box.union(p.x, p.y);
        }
        return box;
    }
}
