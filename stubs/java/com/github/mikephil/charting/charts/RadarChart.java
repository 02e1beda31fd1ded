/*
 * Stand-in for MPAndroidChart 3 (com.github.PhilJay:MPAndroidChart), which no registry here serves: a radar
 * (spider) chart. Draws the web (spokes and five inner rings), one polygon per data set (filled if asked), the
 * values, and the x axis labels from its formatter at the spokes' ends. A tap selects the entry of the nearest
 * spoke in the data set whose point is closest.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

public class RadarChart extends PieRadarChartBase<RadarData> {

    private static final int WEB_RINGS = 5;

    private float mWebLineWidth = 2.5f;
    private float mInnerWebLineWidth = 1.5f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;
    private boolean mDrawWeb = true;
    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    /** In dp. */
    public void setWebLineWidth(float width) {
        mWebLineWidth = width;
    }

    public float getWebLineWidth() {
        return mWebLineWidth;
    }

    /** In dp. */
    public void setWebLineWidthInner(float width) {
        mInnerWebLineWidth = width;
    }

    public float getWebLineWidthInner() {
        return mInnerWebLineWidth;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public int getWebColor() {
        return mWebColor;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public int getWebColorInner() {
        return mWebColorInner;
    }

    /** 0 to 255. */
    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    public int getWebAlpha() {
        return mWebAlpha;
    }

    public void setDrawWeb(boolean enabled) {
        mDrawWeb = enabled;
    }

    private int spokeCount() {
        IRadarDataSet max = mData == null ? null : mData.getMaxEntryCountSet();
        return max == null ? 0 : max.getEntryCount();
    }

    /** The angle between two spokes, in degrees. */
    public float getSliceAngle() {
        int count = spokeCount();
        return count == 0 ? 0f : 360f / count;
    }

    private boolean drawsXLabels() {
        return mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
    }

    @Override
    public float getRadius() {
        float labelRoom = drawsXLabels() ? dp(mXAxis.getTextSize()) * 2.5f : 0f;
        return Math.max(0f, Math.min(mContentRect.width(), mContentRect.height()) / 2f - labelRoom);
    }

    public float getYChartMin() {
        return mYAxis.isAxisMinCustom() ? mYAxis.getAxisMinimum() : Math.min(0f, mData.getYMin());
    }

    public float getYChartMax() {
        float max = mYAxis.isAxisMaxCustom() ? mYAxis.getAxisMaximum() : mData.getYMax();
        return max > getYChartMin() ? max : getYChartMin() + 1f;
    }

    /** Pixels per value unit. */
    public float getFactor() {
        return getRadius() / (getYChartMax() - getYChartMin());
    }

    private float[] point(int index, float value) {
        MPPointF c = getCenter();
        float r = (value - getYChartMin()) * getFactor() * mPhaseY;
        double a = Math.toRadians(mRotationAngle + index * getSliceAngle() * mPhaseX);
        return new float[]{c.x + (float) Math.cos(a) * r, c.y + (float) Math.sin(a) * r};
    }

    @Override
    public int getIndexForAngle(float angle) {
        int count = spokeCount();
        if (count == 0) {
            return -1;
        }
        float slice = 360f / count;
        return (int) ((normalize(angle - mRotationAngle) + slice / 2f) / slice) % count;
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (distanceToCenter(x, y) > getRadius() * 1.2f) {
            return null;
        }
        int index = getIndexForAngle(getAngleForPoint(x, y));
        if (index < 0) {
            return null;
        }
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            IRadarDataSet set = mData.getDataSetByIndex(d);
            RadarEntry e = set.getEntryForIndex(index);
            if (e == null || !set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            float[] p = point(index, e.getY());
            float distance = (float) Math.hypot(p[0] - x, p[1] - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestSet = d;
            }
        }
        if (bestSet < 0) {
            return null;
        }
        return new Highlight(index, mData.getDataSetByIndex(bestSet).getEntryForIndex(index).getY(), bestSet);
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        IRadarDataSet set = mData.getDataSetByIndex(high.getDataSetIndex());
        RadarEntry e = set == null ? null : set.getEntryForIndex((int) high.getX());
        return e == null ? null : point((int) high.getX(), e.getY());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        int count = spokeCount();
        if (count == 0) {
            return;
        }
        MPPointF c = getCenter();
        float radius = getRadius();
        Paint paint = mRenderPaint;

        if (mDrawWeb) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(mWebLineWidth));
            paint.setColor(mWebColor);
            paint.setAlpha(mWebAlpha);
            for (int i = 0; i < count; i++) {
                double a = Math.toRadians(mRotationAngle + i * getSliceAngle());
                canvas.drawLine(c.x, c.y, c.x + (float) Math.cos(a) * radius, c.y + (float) Math.sin(a) * radius, paint);
            }
            paint.setStrokeWidth(dp(mInnerWebLineWidth));
            paint.setColor(mWebColorInner);
            paint.setAlpha(mWebAlpha);
            for (int ring = 1; ring <= WEB_RINGS; ring++) {
                float r = radius * ring / WEB_RINGS;
                Path path = new Path();
                for (int i = 0; i < count; i++) {
                    double a = Math.toRadians(mRotationAngle + i * getSliceAngle());
                    float px = c.x + (float) Math.cos(a) * r;
                    float py = c.y + (float) Math.sin(a) * r;
                    if (i == 0) {
                        path.moveTo(px, py);
                    } else {
                        path.lineTo(px, py);
                    }
                }
                path.close();
                canvas.drawPath(path, paint);
            }
            paint.setAlpha(255);
        }

        for (int d = 0; d < mData.getDataSetCount(); d++) {
            IRadarDataSet set = mData.getDataSetByIndex(d);
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float[] p = point(i, set.getEntryForIndex(i).getY());
                if (i == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);

            if (set.isDrawValuesEnabled()) {
                mValuePaint.setTextSize(dp(set.getValueTextSize()));
                for (int i = 0; i < set.getEntryCount(); i++) {
                    RadarEntry e = set.getEntryForIndex(i);
                    float[] p = point(i, e.getY());
                    mValuePaint.setColor(set.getValueTextColor(i));
                    canvas.drawText(set.getValueFormatter().getRadarLabel(e), p[0], p[1] - dp(5f), mValuePaint);
                }
            }
        }

        if (valuesToHighlight()) {
            paint.setStyle(Paint.Style.FILL);
            for (Highlight h : mIndicesToHighlight) {
                float[] p = h == null ? null : getMarkerPosition(h);
                if (p != null) {
                    paint.setColor(mData.getDataSetByIndex(h.getDataSetIndex()).getColor());
                    canvas.drawCircle(p[0], p[1], dp(4f), paint);
                }
            }
        }

        if (drawsXLabels()) {
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            mLabelPaint.setTextSize(dp(mXAxis.getTextSize()));
            mLabelPaint.setColor(mXAxis.getTextColor());
            float labelRadius = radius + dp(mXAxis.getTextSize()) * 1.5f;
            for (int i = 0; i < count; i++) {
                String label = mXAxis.getValueFormatter().getAxisLabel(i, mXAxis);
                if (label == null || label.isEmpty()) {
                    continue;
                }
                double a = Math.toRadians(mRotationAngle + i * getSliceAngle());
                float px = c.x + (float) Math.cos(a) * labelRadius;
                float py = c.y + (float) Math.sin(a) * labelRadius - (mLabelPaint.descent() + mLabelPaint.ascent()) / 2f;
                canvas.drawText(label, px, py, mLabelPaint);
            }
        }

        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            mLabelPaint.setTextAlign(Paint.Align.LEFT);
            mLabelPaint.setTextSize(dp(mYAxis.getTextSize()));
            mLabelPaint.setColor(mYAxis.getTextColor());
            double a = Math.toRadians(mRotationAngle);
            for (int ring = 0; ring <= WEB_RINGS; ring++) {
                float value = getYChartMin() + (getYChartMax() - getYChartMin()) * ring / WEB_RINGS;
                float r = radius * ring / WEB_RINGS;
                canvas.drawText(mYAxis.getValueFormatter().getAxisLabel(value, mYAxis),
                        c.x + (float) Math.cos(a) * r + dp(2f), c.y + (float) Math.sin(a) * r, mLabelPaint);
            }
        }
    }
}
