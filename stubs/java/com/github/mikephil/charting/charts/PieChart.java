/*
 * Stand-in for MPAndroidChart 3 (com.github.PhilJay:MPAndroidChart), which no registry here serves: a pie (or
 * donut) chart. Slices are drawn with Canvas arcs in the data set's colours from the rotation angle on; the
 * selected slice moves out by the selection shift; values go through the formatter's getPieLabel (as percents of
 * the sum when percent values are on), entry labels below them. A tap selects the slice under it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class PieChart extends PieRadarChartBase<PieData> {

    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private boolean mUsePercentValues = false;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** The hole's radius in percent of the pie's. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    @Override
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    @Override
    public float getRadius() {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        float shift = set == null ? 0f : dp(set.getSelectionShift());
        return Math.max(0f, Math.min(mContentRect.width(), mContentRect.height()) / 2f - shift);
    }

    private static float value(PieEntry e) {
        float v = e.getY();
        return Float.isNaN(v) || Float.isInfinite(v) || v < 0 ? 0f : v;
    }

    private float valueSum() {
        IPieDataSet set = mData.getDataSet();
        float sum = 0f;
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            sum += value(set.getEntryForIndex(i));
        }
        return sum;
    }

    /** Each slice's sweep in degrees, with the animation phase applied. */
    private float[] sweeps() {
        IPieDataSet set = mData.getDataSet();
        int count = set == null ? 0 : set.getEntryCount();
        float[] sweeps = new float[count];
        float sum = valueSum();
        for (int i = 0; i < count && sum > 0f; i++) {
            sweeps[i] = value(set.getEntryForIndex(i)) / sum * 360f * mPhaseY;
        }
        return sweeps;
    }

    @Override
    public int getIndexForAngle(float angle) {
        float a = normalize(angle - mRotationAngle);
        float[] sweeps = sweeps();
        float end = 0f;
        for (int i = 0; i < sweeps.length; i++) {
            end += sweeps[i];
            if (sweeps[i] > 0f && a < end) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (distanceToCenter(x, y) > getRadius()) {
            return null;
        }
        int index = getIndexForAngle(getAngleForPoint(x, y));
        if (index < 0) {
            return null;
        }
        return new Highlight(index, mData.getDataSet().getEntryForIndex(index).getY(), 0);
    }

    private float valueRadius() {
        float radius = getRadius();
        return mDrawHole ? (radius + radius * mHoleRadiusPercent / 100f) / 2f : radius * 0.7f;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        int index = (int) high.getX();
        float[] sweeps = sweeps();
        if (index < 0 || index >= sweeps.length) {
            return null;
        }
        float start = mRotationAngle;
        for (int i = 0; i < index; i++) {
            start += sweeps[i];
        }
        double mid = Math.toRadians(start + sweeps[index] / 2f);
        MPPointF c = getCenter();
        float r = valueRadius();
        return new float[]{c.x + (float) Math.cos(mid) * r, c.y + (float) Math.sin(mid) * r};
    }

    @Override
    protected void drawChart(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        if (set == null) {
            return;
        }
        MPPointF c = getCenter();
        float radius = getRadius();
        float[] sweeps = sweeps();
        RectF oval = new RectF();
        mRenderPaint.setStyle(Paint.Style.FILL);

        float angle = mRotationAngle;
        for (int i = 0; i < sweeps.length; i++) {
            if (sweeps[i] > 0f) {
                float shift = isHighlighted(0, i) ? dp(set.getSelectionShift()) : 0f;
                double mid = Math.toRadians(angle + sweeps[i] / 2f);
                float cx = c.x + (float) Math.cos(mid) * shift;
                float cy = c.y + (float) Math.sin(mid) * shift;
                oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweeps[i], true, mRenderPaint);
            }
            angle += sweeps[i];
        }

        float space = dp(set.getSliceSpace());
        if (space > 0f && sweeps.length > 1) {
            mRenderPaint.setColor(mHoleColor);
            mRenderPaint.setStrokeWidth(space);
            angle = mRotationAngle;
            for (float sweep : sweeps) {
                double a = Math.toRadians(angle);
                float edge = radius + dp(set.getSelectionShift());
                canvas.drawLine(c.x, c.y, c.x + (float) Math.cos(a) * edge, c.y + (float) Math.sin(a) * edge, mRenderPaint);
                angle += sweep;
            }
        }

        if (mDrawHole) {
            if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
                mRenderPaint.setColor(mTransparentCircleColor);
                mRenderPaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawCircle(c.x, c.y, radius * mTransparentCircleRadiusPercent / 100f, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
            mRenderPaint.setColor(mHoleColor);
            canvas.drawCircle(c.x, c.y, radius * mHoleRadiusPercent / 100f, mRenderPaint);
        }

        drawValues(canvas, set, sweeps, c);

        if (mDrawCenterText && mCenterText.length() > 0) {
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            mLabelPaint.setColor(Color.BLACK);
            mLabelPaint.setTextSize(dp(12f));
            canvas.drawText(mCenterText.toString(), c.x, c.y - (mLabelPaint.descent() + mLabelPaint.ascent()) / 2f, mLabelPaint);
        }
    }

    private void drawValues(Canvas canvas, IPieDataSet set, float[] sweeps, MPPointF c) {
        float sum = valueSum();
        float r = valueRadius();
        mValuePaint.setTextSize(dp(set.getValueTextSize()));
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(dp(mEntryLabelTextSize));
        mLabelPaint.setColor(mEntryLabelColor);
        float angle = mRotationAngle;
        for (int i = 0; i < sweeps.length; i++) {
            if (sweeps[i] > 0f) {
                PieEntry e = set.getEntryForIndex(i);
                double mid = Math.toRadians(angle + sweeps[i] / 2f);
                float x = c.x + (float) Math.cos(mid) * r;
                float y = c.y + (float) Math.sin(mid) * r;
                boolean drawValue = set.isDrawValuesEnabled();
                if (drawValue) {
                    float v = mUsePercentValues ? value(e) / sum * 100f : e.getY();
                    mValuePaint.setColor(set.getValueTextColor(i));
                    canvas.drawText(set.getValueFormatter().getPieLabel(v, e), x, y, mValuePaint);
                }
                if (mDrawEntryLabels && e.getLabel() != null && !e.getLabel().isEmpty()) {
                    float lineHeight = mLabelPaint.descent() - mLabelPaint.ascent();
                    canvas.drawText(e.getLabel(), x, drawValue ? y + lineHeight : y, mLabelPaint);
                }
            }
            angle += sweeps[i];
        }
    }
}
