/*
 * Stand-in for com.google.android.gms.vision.barcode.BarcodeDetector (play-services-vision), whose detector runs
 * inside the Play Services app, which can't run here: it decodes the frame for real with ZXing
 * (com.google.zxing:core), finding every barcode of the requested formats in the frame.
 */
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class BarcodeDetector extends Detector<Barcode> {

    private static final int[] FORMATS = {Barcode.CODE_128, Barcode.CODE_39, Barcode.CODE_93, Barcode.CODABAR,
            Barcode.DATA_MATRIX, Barcode.EAN_13, Barcode.EAN_8, Barcode.ITF, Barcode.QR_CODE, Barcode.UPC_A,
            Barcode.UPC_E, Barcode.PDF417, Barcode.AZTEC};
    private static final BarcodeFormat[] ZXING_FORMATS = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};

    private final MultiFormatReader reader = new MultiFormatReader();

    private BarcodeDetector(int formats) {
        EnumSet<BarcodeFormat> possible = EnumSet.noneOf(BarcodeFormat.class);
        for (int i = 0; i < FORMATS.length; i++) {
            if (formats == Barcode.ALL_FORMATS || (formats & FORMATS[i]) != 0) {
                possible.add(ZXING_FORMATS[i]);
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, possible);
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
            barcodes.append(i, toBarcode(results[i]));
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
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }
        int width = frame.getMetadata().getWidth();
        int height = frame.getMetadata().getHeight();
        ByteBuffer buffer = frame.getGrayscaleImageData();
        byte[] data;
        if (buffer.hasArray() && buffer.arrayOffset() == 0) {
            data = buffer.array();
        } else {
            data = new byte[width * height];
            ByteBuffer copy = buffer.duplicate();
            copy.position(0);
            copy.get(data);
        }
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }

    private static Barcode toBarcode(Result result) {
        Barcode barcode = new Barcode();
        for (int i = 0; i < ZXING_FORMATS.length; i++) {
            if (ZXING_FORMATS[i] == result.getBarcodeFormat()) {
                barcode.format = FORMATS[i];
            }
        }
        String text = result.getText();
        barcode.rawValue = text;
        barcode.displayValue = text;
        String lower = text.toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            barcode.valueFormat = Barcode.URL;
        } else if (barcode.format == Barcode.EAN_13 || barcode.format == Barcode.EAN_8
                || barcode.format == Barcode.UPC_A || barcode.format == Barcode.UPC_E) {
            barcode.valueFormat = Barcode.PRODUCT;
        } else {
            barcode.valueFormat = Barcode.TEXT;
        }
        List<Point> corners = new ArrayList<>();
        ResultPoint[] points = result.getResultPoints();
        if (points != null) {
            for (ResultPoint p : points) {
                if (p != null) {
                    corners.add(new Point(Math.round(p.getX()), Math.round(p.getY())));
                }
            }
        }
        barcode.cornerPoints = corners.toArray(new Point[0]);
        return barcode;
    }

    public static class Builder {
        private int formats = Barcode.ALL_FORMATS;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
