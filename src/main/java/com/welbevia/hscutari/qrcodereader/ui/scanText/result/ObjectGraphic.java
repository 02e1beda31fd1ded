package com.welbevia.hscutari.qrcodereader.ui.scanText.result;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.welbevia.hscutari.qrcodereader.ui.helper.camera.DetectionWorkflow;
import com.welbevia.hscutari.qrcodereader.ui.helper.camera.FrameMetadata;
import com.welbevia.hscutari.qrcodereader.ui.helper.camera.FrameProcessor;
import com.welbevia.hscutari.qrcodereader.ui.helper.camera.GraphicOverlay;

import java.nio.ByteBuffer;

/**
 * Frame processor of the card scan. The object is the part of the frame that stands out from the frame's border;
 * while it stays in sight the reticle (with the confirmation progress) and the pulsing dot are drawn over it, and
 * once ConfirmationController completes, the object, with its picture, goes to the workflow.
 */
public class ObjectGraphic implements FrameProcessor {
    /** A single object is followed, so it keeps one id while it stays in sight. */
    private static final int OBJECT_ID = 0;
    /** Luminance difference from the border that makes a pixel part of the object. */
    private static final int CONTRAST = 48;
    /** Share of the frame (in 1/1000) that must stand out before something counts as an object. */
    private static final int MIN_OBJECT_SHARE = 5;

    private final DetectionWorkflow workflow;
    private final ConfirmationController confirmationController;
    private final PulseAnimator pulseAnimator = new PulseAnimator();
    private boolean confirmed;

    public ObjectGraphic(GraphicOverlay graphicOverlay, DetectionWorkflow workflow) {
        this.workflow = workflow;
        this.confirmationController = new ConfirmationController(graphicOverlay);
    }

    @Override
    public void process(ByteBuffer data, FrameMetadata frame, GraphicOverlay overlay) {
        byte[] nv21 = data.array();
        Rect frameBox = findObject(nv21, frame);
        overlay.clear();
        if (frameBox == null) {
            this.confirmationController.reset();
            this.confirmed = false;
            this.workflow.setState(DetectionWorkflow.State.DETECTING);
            return;
        }
        DetectedObject detectedObject = new DetectedObject(upright(frameBox, frame), null);
        this.confirmationController.track(OBJECT_ID);
        addGraphics(overlay, detectedObject, this.confirmationController, this.pulseAnimator);
        overlay.postInvalidate();
        if (this.confirmed) {
            return;
        }
        if (this.confirmationController.isComplete()) {
            this.confirmed = true;
            this.workflow.setState(DetectionWorkflow.State.CONFIRMED);
            this.workflow.getDetectedObject().postValue(new DetectedObject(detectedObject.getBoundingBox(), toBitmap(nv21, frame, withMargin(frameBox, frame))));
        } else {
            this.workflow.setState(this.confirmationController.getProgress() > 0.0f ? DetectionWorkflow.State.CONFIRMING : DetectionWorkflow.State.DETECTED);
        }
    }

    /** Draws the reticle and the dot over the object. */
    protected void addGraphics(GraphicOverlay overlay, DetectedObject detectedObject, ConfirmationController controller, PulseAnimator animator) {
        overlay.addGraphic(new ReticleGraphic(overlay, controller));
        overlay.addGraphic(new DotGraphic(overlay, detectedObject, animator));
    }

    @Override
    public void stop() {
        this.confirmationController.reset();
        this.confirmed = false;
    }

    private static int luminance(byte[] nv21, FrameMetadata frame, int x, int y) {
        return nv21[y * frame.getWidth() + x] & 0xff;
    }

    /** The box, in frame coordinates, of the pixels that differ from the border's mean luminance; null if too few. */
    private static Rect findObject(byte[] nv21, FrameMetadata frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int step = Math.max(1, Math.min(width, height) / 160);
        long sum = 0;
        int count = 0;
        for (int x = 0; x < width; x += step) {
            sum += luminance(nv21, frame, x, 0) + luminance(nv21, frame, x, height - 1);
            count += 2;
        }
        for (int y = 0; y < height; y += step) {
            sum += luminance(nv21, frame, 0, y) + luminance(nv21, frame, width - 1, y);
            count += 2;
        }
        int background = (int) (sum / count);
        int left = width, top = height, right = -1, bottom = -1, hits = 0, samples = 0;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                samples++;
                if (Math.abs(luminance(nv21, frame, x, y) - background) > CONTRAST) {
                    hits++;
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (hits * 1000L < (long) samples * MIN_OBJECT_SHARE) {
            return null;
        }
        return new Rect(left, top, right + 1, bottom + 1);
    }

    /** The box grown by a twentieth of the frame on each side, so the picture keeps the object's edges. */
    private static Rect withMargin(Rect box, FrameMetadata frame) {
        int marginX = frame.getWidth() / 20;
        int marginY = frame.getHeight() / 20;
        return new Rect(Math.max(0, box.left - marginX), Math.max(0, box.top - marginY),
                Math.min(frame.getWidth(), box.right + marginX), Math.min(frame.getHeight(), box.bottom + marginY));
    }

    /** A frame box turned by the frame's rotation into upright coordinates. */
    private static Rect upright(Rect box, FrameMetadata frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        switch (frame.getRotation()) {
            case 90:
                return new Rect(height - box.bottom, box.left, height - box.top, box.right);
            case 180:
                return new Rect(width - box.right, height - box.bottom, width - box.left, height - box.top);
            case 270:
                return new Rect(box.top, width - box.right, box.bottom, width - box.left);
            default:
                return new Rect(box);
        }
    }

    /** The upright picture of a part of an NV21 frame. */
    private static Bitmap toBitmap(byte[] nv21, FrameMetadata frame, Rect crop) {
        int width = crop.width();
        int height = crop.height();
        int frameWidth = frame.getWidth();
        int chromaStart = frameWidth * frame.getHeight();
        int[] colors = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int frameX = crop.left + x;
                int frameY = crop.top + y;
                float luma = 1.164f * ((nv21[frameY * frameWidth + frameX] & 0xff) - 16);
                int chroma = chromaStart + (frameY >> 1) * frameWidth + (frameX & ~1);
                int v = (nv21[chroma] & 0xff) - 128;
                int u = (nv21[chroma + 1] & 0xff) - 128;
                colors[y * width + x] = Color.rgb(clamp(luma + 1.596f * v), clamp(luma - 0.813f * v - 0.391f * u), clamp(luma + 2.018f * u));
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
        if (frame.getRotation() == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(frame.getRotation());
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
