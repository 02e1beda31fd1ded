package com.welbevia.hscutari.qrcodereader.ui.scanText.result;

import com.welbevia.hscutari.qrcodereader.ui.helper.camera.DetectionWorkflow;
import com.welbevia.hscutari.qrcodereader.ui.helper.camera.GraphicOverlay;

/**
 * The card scan's frame processor with only the pulsing dot over the detected object, without the reticle; the
 * confirmation runs all the same.
 */
public final class DetectedObjectGraphic extends ObjectGraphic {

    public DetectedObjectGraphic(GraphicOverlay graphicOverlay, DetectionWorkflow workflow) {
        super(graphicOverlay, workflow);
    }

    @Override
    protected void addGraphics(GraphicOverlay overlay, DetectedObject detectedObject, ConfirmationController controller, PulseAnimator animator) {
        overlay.addGraphic(new DotGraphic(overlay, detectedObject, animator));
    }
}
