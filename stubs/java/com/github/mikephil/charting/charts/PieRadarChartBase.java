/*
 * Stand-in for MPAndroidChart 3 (com.github.PhilJay:MPAndroidChart), which no registry here serves: the base of
 * the round charts (pie, radar): centre, radius, rotation and the angle of a point (degrees clockwise from
 * three o'clock, as Canvas.drawArc counts them).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected float mRotationAngle = 270f;
    protected boolean mRotateEnabled = true;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Where the first value starts, in degrees clockwise from three o'clock (270: twelve o'clock). */
    public void setRotationAngle(float angle) {
        mRotationAngle = normalize(angle);
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotateEnabled;
    }

    public MPPointF getCenter() {
        return new MPPointF(mContentRect.centerX(), mContentRect.centerY());
    }

    public MPPointF getCenterOffsets() {
        return getCenter();
    }

    public float getAngleForPoint(float x, float y) {
        MPPointF c = getCenter();
        return normalize((float) Math.toDegrees(Math.atan2(y - c.y, x - c.x)));
    }

    public float distanceToCenter(float x, float y) {
        MPPointF c = getCenter();
        return (float) Math.hypot(x - c.x, y - c.y);
    }

    public abstract float getRadius();

    /** The index of the value at the given angle, or -1. */
    public abstract int getIndexForAngle(float angle);

    protected static float normalize(float angle) {
        float a = angle % 360f;
        return a < 0 ? a + 360f : a;
    }
}
