/*
 * Draws a fixed reticle in the centre of the overlay canvas, not at any object. A white arc grows
 * around its outer ring as the ConfirmationController's progress rises. Paints and radii are read
 * from resources once in the constructor. draw reads only those and the current progress, so each
 * redraw the controller triggers shows the latest value.
 */
package com.welbevia.hscutari.qrcodereader.ui.scanText.result;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.welbevia.hscutari.qrcodereader.R;
import com.welbevia.hscutari.qrcodereader.adapters.AppSettings;
import com.welbevia.hscutari.qrcodereader.ui.helper.camera.GraphicOverlay;

public final class ReticleGraphic extends GraphicOverlay.OverlayGraphic {
    private final ConfirmationController controller;
    private final Paint fillPaint;
    private final int fillRadius;
    private final Paint innerRingPaint;
    private final int innerRingRadius;
    private final Paint outerRingPaint;
    private final int outerStrokeRadius;
    private final Paint progressPaint;

    public ReticleGraphic(GraphicOverlay graphicOverlay, ConfirmationController confirmationController) {
        super(graphicOverlay);
        this.controller = confirmationController;
        Resources resources = graphicOverlay.getResources();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // Fill disc behind the rings, drawn first so the rings stay on top.
        paint.setColor(ContextCompat.getColor(getContext(), R.color.object_reticle_outer_ring_fill));
        this.fillPaint = paint;
        Paint outerPaint = new Paint();
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(resources.getDimensionPixelOffset(R.dimen.object_reticle_outer_ring_stroke_width));
        outerPaint.setStrokeCap(Paint.Cap.ROUND);
        outerPaint.setColor(ContextCompat.getColor(getContext(), R.color.object_reticle_outer_ring_stroke));
        this.outerRingPaint = outerPaint;
        // Same width and round cap as the outer ring, so the arc lies exactly over it; only the
        // colour differs.
        Paint arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(resources.getDimensionPixelOffset(R.dimen.object_reticle_outer_ring_stroke_width));
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        this.progressPaint = arcPaint;
        this.innerRingPaint = new Paint();
        // A setting chooses between a solid white inner disc and a thin white inner circle.
        if (AppSettings.INSTANCE.shouldFillInnerRing(graphicOverlay.getContext())) {
            this.innerRingPaint.setStyle(Paint.Style.FILL);
        } else {
            this.innerRingPaint.setStyle(Paint.Style.STROKE);
            this.innerRingPaint.setStrokeWidth(resources.getDimensionPixelOffset(R.dimen.object_reticle_inner_ring_stroke_width));
            this.innerRingPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        this.innerRingPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        this.fillRadius = resources.getDimensionPixelOffset(R.dimen.object_reticle_outer_ring_fill_radius);
        this.outerStrokeRadius = resources.getDimensionPixelOffset(R.dimen.object_reticle_outer_ring_stroke_radius);
        this.innerRingRadius = resources.getDimensionPixelOffset(R.dimen.object_reticle_inner_ring_stroke_radius);
    }

    @Override
    public void draw(Canvas canvas) {
        // Centre of the canvas, so the reticle stays in place however the camera moves.
        float centerX = canvas.getWidth() / 2.0f;
        float centerY = canvas.getHeight() / 2.0f;
        canvas.drawCircle(centerX, centerY, this.fillRadius, this.fillPaint);
        canvas.drawCircle(centerX, centerY, this.outerStrokeRadius, this.outerRingPaint);
        canvas.drawCircle(centerX, centerY, this.innerRingRadius, this.innerRingPaint);
        // The arc shares the outer ring's radius and starts at 0 degrees, the three o'clock point,
        // then sweeps clockwise. Progress 0.25 gives 90 degrees and 1 gives a full circle.
        // useCenter false keeps it a line rather than a wedge.
        int radius = this.outerStrokeRadius;
        // Progress arc over the outer ring, proportional to the confirmation progress.
        canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), 0.0f, this.controller.getProgress() * 360, false, this.progressPaint);
    }
}
