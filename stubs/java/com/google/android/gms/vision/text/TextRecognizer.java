/*
 * Stand-in for com.google.android.gms.vision.text.TextRecognizer (play-services-vision), whose recognizer runs
 * inside the Play Services app, which can't run here: it reads the frame for real with Debian's tesseract
 * command (the frame's bitmap is written to a temporary PNG, `tesseract in.png stdout tsv` reads it), one TextBlock
 * per paragraph (its lines joined by line breaks).
 */
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Recognizes text by saving the frame's bitmap as a PNG in a work folder (the context's cache
 * directory, else java.io.tmpdir) and running tesseract on it. Its word rows are grouped by page,
 * block and paragraph, then by line, so the words Hi and there on one line and Bye on the next
 * give one block, "Hi there\nBye". Read or run failures are logged and give an empty result.
 */
public final class TextRecognizer extends Detector<TextBlock> {

    private static final String TAG = "TextRecognizer";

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
        Bitmap bitmap = frame.getBitmap();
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

    private static List<String> runTesseract(File image) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("tesseract", image.getPath(), "stdout", "tsv")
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
        for (String row : rows) {
            String[] cols = row.split("\t", -1);
            if (cols.length < 12 || !"5".equals(cols[0])) {
                continue;
            }
            String word = cols[11].trim();
            if (word.isEmpty()) {
                continue;
            }
            String paragraph = cols[1] + "/" + cols[2] + "/" + cols[3];
            StringBuilder line = paragraphs.computeIfAbsent(paragraph, k -> new LinkedHashMap<>())
                    .computeIfAbsent(cols[4], k -> new StringBuilder());
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        List<TextBlock> blocks = new ArrayList<>();
        for (Map<String, StringBuilder> lines : paragraphs.values()) {
            blocks.add(new TextBlock(String.join("\n", lines.values())));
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
