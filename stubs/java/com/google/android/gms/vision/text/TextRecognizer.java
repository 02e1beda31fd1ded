/*
 * Stand-in for com.google.android.gms.vision.text.TextRecognizer (play-services-vision), whose recognizer runs
 * inside the Play Services app, which can't run here: it reads the frame for real with Debian's tesseract
 * command (the frame is written to a temporary PNG, `tesseract in.png stdout tsv` reads it), one TextBlock per
 * paragraph (its lines joined by line breaks), with its bounding box in frame pixels.
 */
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TextRecognizer extends Detector<TextBlock> {

    private static final String TAG = "TextRecognizer";
    private static final String TESSERACT = "tesseract";

    private final File workDir;

    private TextRecognizer(File workDir) {
        this.workDir = workDir;
    }

    @Override
    public SparseArray<TextBlock> detect(Frame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }
        SparseArray<TextBlock> blocks = new SparseArray<>();
        Bitmap bitmap = uprightBitmap(frame);
        File image = null;
        try {
            image = File.createTempFile("frame", ".png", workDir);
            try (OutputStream out = new FileOutputStream(image)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            List<TextBlock> found = parseTsv(runTesseract(image));
            for (int i = 0; i < found.size(); i++) {
                blocks.append(i, found.get(i));
            }
        } catch (IOException e) {
            Log.e(TAG, "Text recognition failed", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (image != null && !image.delete()) {
                image.deleteOnExit();
            }
        }
        return blocks;
    }

    /** Whether the tesseract command can be run. */
    @Override
    public boolean isOperational() {
        String path = System.getenv("PATH");
        for (String dir : (path == null ? "/usr/bin" : path).split(File.pathSeparator)) {
            if (new File(dir, TESSERACT).canExecute()) {
                return true;
            }
        }
        return false;
    }

    private static Bitmap uprightBitmap(Frame frame) {
        Bitmap bitmap = frame.getBitmap();
        if (bitmap == null) {
            int width = frame.getMetadata().getWidth();
            int height = frame.getMetadata().getHeight();
            ByteBuffer gray = frame.getGrayscaleImageData().duplicate();
            gray.position(0);
            int[] pixels = new int[width * height];
            for (int i = 0; i < pixels.length; i++) {
                int y = gray.get() & 0xff;
                pixels[i] = 0xff000000 | (y << 16) | (y << 8) | y;
            }
            bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        }
        int rotation = frame.getMetadata().getRotation();
        if (rotation == Frame.ROTATION_0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation * 90f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static List<String> runTesseract(File image) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(TESSERACT, image.getPath(), "stdout", "tsv")
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            if (process.waitFor() != 0) {
                Log.w(TAG, "tesseract exited with " + process.exitValue());
            }
        }
        return lines;
    }

    /**
     * Reads tesseract's TSV: level page block par line word left top width height conf text. Word rows
     * (level 5) with text are joined into lines by block/par/line, and the lines into one block per block/par.
     */
    private static List<TextBlock> parseTsv(List<String> rows) {
        Map<String, Map<String, StringBuilder>> paragraphs = new LinkedHashMap<>();
        Map<String, Rect> boxes = new LinkedHashMap<>();
        for (String row : rows) {
            String[] cols = row.split("\t", -1);
            if (cols.length < 12 || !"5".equals(cols[0])) {
                continue;
            }
            String word = cols[11].trim();
            if (word.isEmpty()) {
                continue;
            }
            int left = Integer.parseInt(cols[6]);
            int top = Integer.parseInt(cols[7]);
            Rect box = new Rect(left, top, left + Integer.parseInt(cols[8]), top + Integer.parseInt(cols[9]));
            String paragraph = cols[1] + "/" + cols[2] + "/" + cols[3];
            StringBuilder line = paragraphs.computeIfAbsent(paragraph, k -> new LinkedHashMap<>())
                    .computeIfAbsent(cols[4], k -> new StringBuilder());
            line.append(line.length() > 0 ? " " : "").append(word);
            boxes.computeIfAbsent(paragraph, k -> new Rect(box)).union(box);
        }
        List<TextBlock> blocks = new ArrayList<>();
        for (Map.Entry<String, Map<String, StringBuilder>> paragraph : paragraphs.entrySet()) {
            blocks.add(new TextBlock(String.join("\n", paragraph.getValue().values()), boxes.get(paragraph.getKey())));
        }
        return blocks;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public TextRecognizer build() {
            File dir = context.getCacheDir();
            if (dir == null || !dir.isDirectory()) {
                dir = new File(System.getProperty("java.io.tmpdir"));
            }
            return new TextRecognizer(dir);
        }
    }
}
