/*
 * Stand-in for com.google.android.gms.vision.CameraSource (play-services-vision), part of the Play Services
 * vision stand-ins here. There is no camera device: the frames come from an image file named by the system
 * property "camera.frames" (a PNG/JPEG file, or a folder of them played once in name order, after which the last
 * one stays in view, like a camera held still). A background thread decodes each with BitmapFactory and hands it
 * to the detector's processor (Detector.receiveFrame), five frames a second; the preview surface stays as it is.
 */
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CameraSource {

    public static final int CAMERA_FACING_BACK = 0;

    /** The system property naming the image file or folder the camera plays. */
    private static final String FRAMES_PROPERTY = "camera.frames";

    private static final long FRAME_INTERVAL_MILLIS = 200;
    private static final String TAG = "CameraSource";

    private final Object lock = new Object();
    private Detector<?> detector;
    private Thread frameThread;
    private volatile boolean running;

    private CameraSource() {
    }

    /** Starts playing frames to the detector; nothing is drawn into the holder's surface. */
    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        synchronized (lock) {
            if (frameThread != null) {
                return this;
            }
            List<File> files = frameFiles();
            if (files.isEmpty()) {
                Log.w(TAG, "No camera frames: set the system property " + FRAMES_PROPERTY
                        + " to an image file or a folder of images");
            }
            running = true;
            frameThread = new Thread(() -> playFrames(files), "CameraSource frames");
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

    private void playFrames(List<File> files) {
        int index = 0;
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
                    Frame frame = new Frame.Builder().setBitmap(bitmap).build();
                    try {
                        if (detector != null) {
                            detector.receiveFrame(frame);
                        }
                    } catch (RuntimeException e) {
                        Log.e(TAG, "Exception thrown from receiver.", e);
                    }
                }
                if (index < files.size() - 1) {
                    index++;
                }
            }
            long wait = FRAME_INTERVAL_MILLIS - (SystemClock.elapsedRealtime() - began);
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

        /** Kept for the API; the one camera here plays the frames. */
        public Builder setFacing(int facing) {
            return this;
        }

        /** Kept for the API; the frames keep the size of their pictures. */
        public Builder setRequestedPreviewSize(int width, int height) {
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
