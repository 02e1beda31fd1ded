/*
 * Stand-in for the camera device: a Robolectric shadow of android.hardware.Camera that plays the picture named by the
 * system property camera.frames as the camera's preview. The camera reports the picture's size, turned to the camera's
 * orientation, as its preview size and, once the preview starts, hands the picture as NV21 frames to the preview
 * callback that the app registered, in the buffers that the app added, ten times a second on the main looper, until
 * the preview stops or the camera is released. Without the property it is Robolectric's ShadowCamera.
 * Registered in src/test/resources/robolectric.properties.
 */
package stubs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayDeque;
import java.util.Deque;

@Implements(Camera.class)
public class FramesCamera extends ShadowCamera {

    private static final String FRAMES_PROPERTY = "camera.frames";
    private static final long FRAME_INTERVAL_MS = 100;

    private final Deque<byte[]> buffers = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Bitmap picture;
    private byte[] frame;

    @Implementation
    @Override
    protected Camera.Parameters getParameters() {
        Camera.Parameters parameters = super.getParameters();
        if (picture() != null) {
            parameters.set("preview-size-values", picture.getWidth() + "x" + picture.getHeight());
        }
        return parameters;
    }

    @Implementation
    @Override
    protected void addCallbackBuffer(byte[] buffer) {
        synchronized (buffers) {
            buffers.add(buffer);
        }
    }

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        handler.removeCallbacksAndMessages(null);
        if (picture() != null) {
            handler.postDelayed(this::playFrame, FRAME_INTERVAL_MS);
        }
    }

    /** Hands the picture to the preview callback in the next free buffer (none free: the frame is dropped). */
    private void playFrame() {
        if (!isPreviewing() || isReleased()) {
            return;
        }
        byte[] buffer;
        synchronized (buffers) {
            buffer = buffers.poll();
        }
        if (buffer != null) {
            byte[] nv21 = frame();
            System.arraycopy(nv21, 0, buffer, 0, Math.min(nv21.length, buffer.length));
            invokePreviewCallback(buffer);
        }
        handler.postDelayed(this::playFrame, FRAME_INTERVAL_MS);
    }

    /** The picture as the camera's sensor sees it: turned back by the camera's orientation, even width and height. */
    private Bitmap picture() {
        String path = System.getProperty(FRAMES_PROPERTY);
        if (picture == null && path != null && !path.isEmpty()) {
            Bitmap upright = BitmapFactory.decodeFile(path);
            if (upright == null) {
                return null;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(getLastOpenedCameraId(), info);
            Matrix matrix = new Matrix();
            matrix.postRotate(-info.orientation);
            Bitmap turned = Bitmap.createBitmap(upright, 0, 0, upright.getWidth(), upright.getHeight(), matrix, true);
            picture = Bitmap.createScaledBitmap(turned, turned.getWidth() & ~1, turned.getHeight() & ~1, true);
        }
        return picture;
    }

    /** The picture at the preview size the app set, in NV21. */
    private byte[] frame() {
        if (frame == null) {
            Camera.Size size = getParameters().getPreviewSize();
            Bitmap scaled = Bitmap.createScaledBitmap(picture, size.width, size.height, true);
            int width = size.width;
            int height = size.height;
            int[] pixels = new int[width * height];
            scaled.getPixels(pixels, 0, width, 0, 0, width, height);
            frame = new byte[width * height * 3 / 2];
            int uv = width * height;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int color = pixels[y * width + x];
                    int r = color >> 16 & 0xff;
                    int g = color >> 8 & 0xff;
                    int b = color & 0xff;
                    frame[y * width + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                    if (y % 2 == 0 && x % 2 == 0) {
                        frame[uv++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                        frame[uv++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    }
                }
            }
        }
        return frame;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
