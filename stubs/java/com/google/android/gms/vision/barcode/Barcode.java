/*
 * Stand-in for com.google.android.gms.vision.barcode.Barcode (play-services-vision), part of the Play Services
 * vision stand-ins here: one decoded barcode, with the QR code format constant and its value.
 */
package com.google.android.gms.vision.barcode;

public class Barcode {

    public static final int QR_CODE = 256;

    /** The value in a form fit to show. */
    public String displayValue;
}
