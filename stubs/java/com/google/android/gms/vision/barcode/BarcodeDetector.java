/*
 * Stand-in for com.google.android.gms.vision.barcode.BarcodeDetector (play-services-vision), whose detector runs
 * inside the Play Services app, which can't run here: it decodes the frame's bitmap for real with ZXing
 * (com.google.zxing:core), finding every QR code (the one format offered here) in the frame.
 */
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Finds QR codes in a frame's bitmap with ZXing. The bitmap's pixels become a luminance source. A
 * hybrid binarizer is tried first, and a global-histogram one only when that finds nothing. Each
 * text found becomes one Barcode, keyed by its position among the results.
 */
public final class BarcodeDetector extends Detector<Barcode> {

    private final MultiFormatReader reader = new MultiFormatReader();

    private BarcodeDetector() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    @Override
    public synchronized SparseArray<Barcode> detect(Frame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }
        SparseArray<Barcode> barcodes = new SparseArray<>();
        LuminanceSource source = luminance(frame);
        Result[] results = decodeAll(new BinaryBitmap(new HybridBinarizer(source)));
        if (results.length == 0) {
            results = decodeAll(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
        }
        for (int i = 0; i < results.length; i++) {
            Barcode barcode = new Barcode();
            barcode.displayValue = results[i].getText();
            barcodes.append(i, barcode);
        }
        return barcodes;
    }

    private Result[] decodeAll(BinaryBitmap image) {
        try {
            return new GenericMultipleBarcodeReader(reader).decodeMultiple(image);
        } catch (NotFoundException e) {
            return new Result[0];
        } finally {
            reader.reset();
        }
    }

    private static LuminanceSource luminance(Frame frame) {
        Bitmap bitmap = frame.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new RGBLuminanceSource(width, height, pixels);
    }

    public static class Builder {

        public Builder(Context context) {
        }

        /** QR_CODE, the one format offered here. */
        public Builder setBarcodeFormats(int formats) {
            // The formats argument is ignored here, whereas the Play Services builder applies it
            // to the detector.
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
