/*
 * Stand-in for com.google.android.gms.vision.CameraSource (play-services-vision), part of the Play Services
 * vision stand-ins here. There is no camera device: the frames come from an image file named by the system
 * property "camera.frames" (a PNG/JPEG file, or a folder of them played once in name order, after which the last
 * one stays in view, like a camera held still). A background thread decodes each with BitmapFactory, hands it to
 * the detector's processor (Detector.receiveFrame) at the requested rate (5 fps unless set), and draws it into
 * the SurfaceHolder given to start(), if any.
 */
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CameraSource {

    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;

    /** The system property naming the image file or folder the camera plays. */
    public static final String FRAMES_PROPERTY = "camera.frames";

    private static final String TAG = "CameraSource";

    private final Object lock = new Object();
    private Detector<?> detector;
    private int facing = CAMERA_FACING_BACK;
    private int requestedWidth = 1024;
    private int requestedHeight = 768;
    private float requestedFps = 5f;
    private Size previewSize;
    private Thread frameThread;
    private volatile boolean running;

    private CameraSource() {
    }

    /** Starts playing frames to the detector without a preview surface. */
    public CameraSource start() throws IOException {
        return start(null);
    }

    /** Starts playing frames to the detector, drawing each into the holder's surface. */
    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        synchronized (lock) {
            if (frameThread != null) {
                return this;
            }
            List<File> files = frameFiles();
            if (files.isEmpty()) {
                Log.w(TAG, "No camera frames: set the system property " + FRAMES_PROPERTY
                        + " to an image file or a folder of images");
            } else {
                Bitmap first = decode(files.get(0));
                if (first != null) {
                    previewSize = new Size(first.getWidth(), first.getHeight());
                }
            }
            if (previewSize == null) {
                previewSize = new Size(requestedWidth, requestedHeight);
            }
            running = true;
            frameThread = new Thread(() -> playFrames(files, surfaceHolder), "CameraSource frames");
            frameThread.setDaemon(true);
            frameThread.start();
        }
        return this;
    }

    /** Stops the frames; the source can be started again. */
    public void stop() {
        Thread thread;
        synchronized (lock) {
            running = false;
            thread = frameThread;
            frameThread = null;
        }
        if (thread != null && thread != Thread.currentThread()) {
            thread.interrupt();
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Stops the frames and releases the detector. */
    public void release() {
        synchronized (lock) {
            stop();
            if (detector != null) {
                detector.release();
            }
        }
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }

    private static List<File> frameFiles() {
        String path = System.getProperty(FRAMES_PROPERTY);
        List<File> files = new ArrayList<>();
        if (path == null || path.isEmpty()) {
            return files;
        }
        File source = new File(path);
        if (source.isDirectory()) {
            File[] children = source.listFiles();
            if (children != null) {
                Arrays.sort(children, (a, b) -> a.getName().compareTo(b.getName()));
                for (File child : children) {
                    String name = child.getName().toLowerCase(Locale.ROOT);
                    if (child.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"))) {
                        files.add(child);
                    }
                }
            }
        } else if (source.isFile()) {
            files.add(source);
        } else {
            Log.w(TAG, FRAMES_PROPERTY + " names nothing: " + path);
        }
        return files;
    }

    private void playFrames(List<File> files, SurfaceHolder holder) {
        long interval = (long) (1000f / Math.max(0.1f, requestedFps));
        int index = 0;
        int frameId = 0;
        int decodedIndex = -1;
        Bitmap bitmap = null;
        while (running) {
            long began = SystemClock.elapsedRealtime();
            if (!files.isEmpty()) {
                if (index != decodedIndex) {
                    bitmap = decode(files.get(index));
                    decodedIndex = index;
                }
                if (bitmap != null) {
                    Frame frame = new Frame.Builder()
                            .setBitmap(bitmap)
                            .setId(frameId++)
                            .setTimestampMillis(began)
                            .setRotation(Frame.ROTATION_0)
                            .build();
                    try {
                        if (detector != null) {
                            detector.receiveFrame(frame);
                        }
                    } catch (RuntimeException e) {
                        Log.e(TAG, "Exception thrown from receiver.", e);
                    }
                    drawFrame(holder, bitmap);
                }
                if (index < files.size() - 1) {
                    index++;
                }
            }
            long wait = interval - (SystemClock.elapsedRealtime() - began);
            try {
                Thread.sleep(Math.max(10, wait));
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Decodes the file from its bytes (BitmapFactory.decodeFile needs file descriptors a JVM host may not open). */
    private static Bitmap decode(File file) {
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                Log.w(TAG, "Cannot decode camera frame " + file);
            }
            return bitmap;
        } catch (IOException e) {
            Log.w(TAG, "Cannot read camera frame " + file, e);
            return null;
        }
    }

    private static void drawFrame(SurfaceHolder holder, Bitmap bitmap) {
        if (holder == null || holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            if (canvas != null) {
                float scale = Math.max((float) canvas.getWidth() / bitmap.getWidth(),
                        (float) canvas.getHeight() / bitmap.getHeight());
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                matrix.postTranslate((canvas.getWidth() - bitmap.getWidth() * scale) / 2f,
                        (canvas.getHeight() - bitmap.getHeight() * scale) / 2f);
                canvas.drawColor(Color.BLACK);
                canvas.drawBitmap(bitmap, matrix, null);
            }
        } catch (RuntimeException e) {
            Log.d(TAG, "Cannot draw the frame into the surface: " + e);
        } finally {
            if (canvas != null) {
                try {
                    holder.unlockCanvasAndPost(canvas);
                } catch (RuntimeException ignored) {
                    // The surface went away while drawing.
                }
            }
        }
    }

    public static class Builder {
        private final CameraSource cameraSource = new CameraSource();

        public Builder(Context context, Detector<?> detector) {
            if (context == null) {
                throw new IllegalArgumentException("No context supplied.");
            }
            if (detector == null) {
                throw new IllegalArgumentException("No detector supplied.");
            }
            cameraSource.detector = detector;
        }

        public Builder setFacing(int facing) {
            if (facing != CAMERA_FACING_BACK && facing != CAMERA_FACING_FRONT) {
                throw new IllegalArgumentException("Invalid camera: " + facing);
            }
            cameraSource.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            if (width <= 0 || height <= 0) {
                throw new IllegalArgumentException("Invalid preview size: " + width + "x" + height);
            }
            cameraSource.requestedWidth = width;
            cameraSource.requestedHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            if (fps <= 0) {
                throw new IllegalArgumentException("Invalid fps: " + fps);
            }
            cameraSource.requestedFps = fps;
            return this;
        }

        /** Kept for the API; the played frames are always in focus. */
        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            return this;
        }

        public CameraSource build() {
            return cameraSource;
        }
    }
}
