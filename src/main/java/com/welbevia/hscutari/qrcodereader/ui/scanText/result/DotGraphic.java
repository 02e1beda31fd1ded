/*
 * Draws a white dot at the centre of a detected object's bounding box, with its size and opacity
 * scaled on each frame by a shared PulseAnimator.
 */
package com.welbevia.hscutari.qrcodereader.ui.scanText.result;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.welbevia.hscutari.qrcodereader.R;
import com.welbevia.hscutari.qrcodereader.ui.helper.camera.GraphicOverlay;

public final class DotGraphic extends GraphicOverlay.OverlayGraphic {
    private final PulseAnimator animator;
    private final int initialAlpha;
    private final PointF position;
    private final int radius;
    private final Paint dotPaint = new Paint();

    public DotGraphic(GraphicOverlay graphicOverlay, DetectedObject detectedObject, PulseAnimator pulseAnimator) {
        super(graphicOverlay);
        this.animator = pulseAnimator;
        Rect boundingBox = detectedObject.getBoundingBox();
        // Centre in image coordinates, then mapped into overlay coordinates; a box from left 100
        // to right 300 gives x 200 before scaling.
        this.position = new PointF(graphicOverlay.scaleX((boundingBox.left + boundingBox.right) / 2.0f), graphicOverlay.scaleY((boundingBox.top + boundingBox.bottom) / 2.0f));
        this.dotPaint.setStyle(Paint.Style.FILL);
        this.dotPaint.setColor(Color.WHITE);
        this.radius = getContext().getResources().getDimensionPixelOffset(R.dimen.object_dot_radius);
        // Taken after setColor, so it is the opaque alpha of white, 255; an alpha scale of 0.5
        // then draws at 127.
        this.initialAlpha = this.dotPaint.getAlpha();
    }

    @Override
    public void draw(Canvas canvas) {
        this.dotPaint.setAlpha((int) (this.initialAlpha * this.animator.getAlphaScale()));
        canvas.drawCircle(this.position.x, this.position.y, this.radius * this.animator.getRadiusScale(), this.dotPaint);
    }
}
