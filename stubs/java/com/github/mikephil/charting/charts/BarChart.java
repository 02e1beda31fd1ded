/*
 * Stand-in for MPAndroidChart 3 (com.github.PhilJay:MPAndroidChart), which no registry here serves: a bar chart.
 * The x range always fits the bars; the value range starts at zero (or the axis minimum), with 10 % room on top,
 * rounded to a plain step that gives the axis labels. Draws grid, bars (and their shadows), axis lines, labels from
 * the axes' formatters and the values from the data sets' getBarLabel. A tap selects the bar whose x band holds it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;

    // The scales of the last drawing, for taps and markers.
    private final RectF mPlot = new RectF();
    private float mXMin;
    private float mXMax = 1f;
    private float mYMin;
    private float mYMax = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected boolean isHorizontal() {
        return false;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    /** Groups the bars of all data sets side by side (see BarData.groupBars) and redraws. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (getData() == null) {
            throw new RuntimeException("You need to set data for the chart before grouping bars.");
        }
        getData().groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    // ------------------------------------------------------------------ scales

    private float catPx(float x) {
        float f = (x - mXMin) / (mXMax - mXMin);
        return isHorizontal() ? mPlot.bottom - f * mPlot.height() : mPlot.left + f * mPlot.width();
    }

    private float valPx(float y) {
        float f = (y - mYMin) / (mYMax - mYMin);
        return isHorizontal() ? mPlot.left + f * mPlot.width() : mPlot.bottom - f * mPlot.height();
    }

    /** The rectangle spanning x0..x1 on the x axis and y0..y1 on the value axis. */
    private RectF area(float x0, float x1, float y0, float y1) {
        float c0 = catPx(x0);
        float c1 = catPx(x1);
        float v0 = valPx(y0);
        float v1 = valPx(y1);
        return isHorizontal()
                ? new RectF(Math.min(v0, v1), Math.min(c0, c1), Math.max(v0, v1), Math.max(c0, c1))
                : new RectF(Math.min(c0, c1), Math.min(v0, v1), Math.max(c0, c1), Math.max(v0, v1));
    }

    private static float niceStep(float raw) {
        if (!(raw > 0f) || Float.isInfinite(raw)) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        double nice = n <= 1 ? 1 : n <= 2 ? 2 : n <= 2.5 ? 2.5 : n <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    private void computeScales() {
        BarData data = mData;
        float half = data.getBarWidth() / 2f;
        mXMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : data.getXMin() - half;
        mXMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : data.getXMax() + half;
        if (!(mXMax > mXMin)) {
            mXMax = mXMin + 1f;
        }
        float dataMin = Math.min(0f, data.getYMin());
        float dataMax = Math.max(0f, data.getYMax());
        float room = 0.1f * (dataMax - dataMin);
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : dataMin < 0f ? dataMin - room : dataMin;
        mYMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : dataMax + room;
        if (!(mYMax > mYMin)) {
            mYMax = mYMin + 1f;
        }
        float step = niceStep((mYMax - mYMin) / 5f);
        if (!mAxisLeft.isAxisMaxCustom()) {
            mYMax = (float) Math.ceil(mYMax / step) * step;
        }
        if (!mAxisLeft.isAxisMinCustom()) {
            mYMin = (float) Math.floor(mYMin / step) * step;
        }
    }

    private List<Float> valueTicks() {
        List<Float> ticks = new ArrayList<>();
        float step = niceStep((mYMax - mYMin) / 5f);
        for (float v = (float) Math.ceil(mYMin / step) * step; v <= mYMax + step * 0.001f && ticks.size() < 50; v += step) {
            ticks.add(v);
        }
        return ticks;
    }

    private List<Float> xTicks() {
        List<Float> ticks = new ArrayList<>();
        float step = mXAxis.isGranularityEnabled() && mXAxis.getGranularity() > 0f ? mXAxis.getGranularity() : 1f;
        for (float x = (float) Math.ceil(mXMin / step) * step; x <= mXMax && ticks.size() < 200; x += step) {
            ticks.add(x);
        }
        return ticks;
    }

    private float textHeight(AxisBase axis) {
        mLabelPaint.setTextSize(dp(axis.getTextSize()));
        return mLabelPaint.descent() - mLabelPaint.ascent();
    }

    private float maxLabelWidth(AxisBase axis, List<Float> values) {
        mLabelPaint.setTextSize(dp(axis.getTextSize()));
        float max = 0f;
        for (float v : values) {
            String label = axis.getValueFormatter().getAxisLabel(v, axis);
            max = Math.max(max, label == null ? 0f : mLabelPaint.measureText(label));
        }
        return max;
    }

    private static boolean drawsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private boolean drawsValues() {
        return mData.getEntryCount() < mMaxVisibleCount;
    }

    // ------------------------------------------------------------------ taps and markers

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        computePlot();
        if (mPlot.isEmpty() || !mPlot.contains(x, y)) {
            return null;
        }
        float half = mData.getBarWidth() / 2f;
        float coordinate = isHorizontal() ? y : x;
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            IBarDataSet set = mData.getDataSetByIndex(d);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float a = catPx(e.getX() - half);
                float b = catPx(e.getX() + half);
                if (coordinate >= Math.min(a, b) && coordinate <= Math.max(a, b)) {
                    return new Highlight(e.getX(), e.getY(), d);
                }
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        Entry e = mData.getEntryForHighlight(high);
        if (e == null) {
            return null;
        }
        float c = catPx(e.getX());
        float v = valPx(e.getY() * mPhaseY);
        return isHorizontal() ? new float[]{v, c} : new float[]{c, v};
    }

    // ------------------------------------------------------------------ drawing

    /** Sets the scales and mPlot, the bars' area: mContentRect less the room of the axis labels and values. */
    private void computePlot() {
        BarData data = mData;
        boolean horizontal = isHorizontal();
        computeScales();
        List<Float> valueTicks = valueTicks();
        List<Float> xTicks = xTicks();
        RectF r = mPlot;
        r.set(mContentRect);
        float leftAxisRoom = drawsLabels(mAxisLeft) ? dp(mAxisLeft.getXOffset())
                + (horizontal ? textHeight(mAxisLeft) : maxLabelWidth(mAxisLeft, valueTicks)) : 0f;
        float rightAxisRoom = drawsLabels(mAxisRight) ? dp(mAxisRight.getXOffset())
                + (horizontal ? textHeight(mAxisRight) : maxLabelWidth(mAxisRight, valueTicks)) : 0f;
        XAxis.XAxisPosition position = mXAxis.getPosition();
        boolean xAtStart = position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xAtEnd = position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED;
        float xRoom = drawsLabels(mXAxis) ? dp(mXAxis.getYOffset())
                + (horizontal ? maxLabelWidth(mXAxis, xTicks) : textHeight(mXAxis)) : 0f;
        float valueRoom = 0f;
        if (mDrawValueAboveBar && drawsValues()) {
            for (IBarDataSet set : data.getDataSets()) {
                if (!set.isDrawValuesEnabled()) {
                    continue;
                }
                mValuePaint.setTextSize(dp(set.getValueTextSize()));
                for (int i = 0; i < set.getEntryCount(); i++) {
                    String text = set.getValueFormatter().getBarLabel(set.getEntryForIndex(i));
                    float size = horizontal ? mValuePaint.measureText(text == null ? "" : text)
                            : mValuePaint.descent() - mValuePaint.ascent();
                    valueRoom = Math.max(valueRoom, size + dp(4.5f));
                }
            }
        }
        if (horizontal) {
            r.top += leftAxisRoom;
            r.bottom -= rightAxisRoom;
            r.left += xAtStart ? xRoom : 0f;
            r.right -= (xAtEnd ? xRoom : 0f) + valueRoom;
        } else {
            r.left += leftAxisRoom;
            r.right -= rightAxisRoom;
            r.bottom -= xAtStart ? xRoom : 0f;
            r.top += (xAtEnd ? xRoom : 0f) + valueRoom;
        }
        if (r.width() <= 0f || r.height() <= 0f) {
            r.setEmpty();
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computePlot();
        RectF r = mPlot;
        if (r.isEmpty()) {
            return;
        }
        BarData data = mData;
        boolean horizontal = isHorizontal();
        List<Float> valueTicks = valueTicks();
        List<Float> xTicks = xTicks();
        XAxis.XAxisPosition position = mXAxis.getPosition();
        boolean xAtStart = position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xAtEnd = position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED;

        Paint paint = mRenderPaint;
        if (mDrawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mGridBackgroundColor);
            canvas.drawRect(r, paint);
        }

        // Grid lines.
        paint.setStyle(Paint.Style.STROKE);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            paint.setColor(mAxisLeft.getGridColor());
            paint.setStrokeWidth(dp(mAxisLeft.getGridLineWidth()));
            for (float v : valueTicks) {
                float p = valPx(v);
                if (horizontal) {
                    canvas.drawLine(p, r.top, p, r.bottom, paint);
                } else {
                    canvas.drawLine(r.left, p, r.right, p, paint);
                }
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            paint.setColor(mXAxis.getGridColor());
            paint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
            for (float x : xTicks) {
                float p = catPx(x);
                if (horizontal) {
                    canvas.drawLine(r.left, p, r.right, p, paint);
                } else {
                    canvas.drawLine(p, r.top, p, r.bottom, paint);
                }
            }
        }

        // Bars.
        int save = canvas.save();
        canvas.clipRect(r);
        float half = data.getBarWidth() / 2f;
        float base = Math.max(mYMin, Math.min(mYMax, 0f));
        for (int d = 0; d < data.getDataSetCount(); d++) {
            IBarDataSet set = data.getDataSetByIndex(d);
            if (!set.isVisible()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (mDrawBarShadow) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getBarShadowColor());
                    canvas.drawRect(area(e.getX() - half, e.getX() + half, mYMin, mYMax), paint);
                }
                RectF bar = area(e.getX() - half, e.getX() + half, base, e.getY() * mPhaseY);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(bar, paint);
                if (set.getBarBorderWidth() > 0f) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dp(set.getBarBorderWidth()));
                    paint.setColor(set.getBarBorderColor());
                    canvas.drawRect(bar, paint);
                }
                if (isHighlighted(d, e.getX())) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.BLACK);
                    paint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(bar, paint);
                    paint.setAlpha(255);
                }
            }
        }
        canvas.restoreToCount(save);

        // Axis lines: x along its side, the left y axis at the start of the value axis' cross side.
        paint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            paint.setColor(mXAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
            if (xAtStart || !xAtEnd) {
                drawEdge(canvas, horizontal ? Edge.LEFT : Edge.BOTTOM);
            }
            if (xAtEnd) {
                drawEdge(canvas, horizontal ? Edge.RIGHT : Edge.TOP);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(mAxisLeft.getAxisLineColor());
            paint.setStrokeWidth(dp(mAxisLeft.getAxisLineWidth()));
            drawEdge(canvas, horizontal ? Edge.TOP : Edge.LEFT);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            paint.setColor(mAxisRight.getAxisLineColor());
            paint.setStrokeWidth(dp(mAxisRight.getAxisLineWidth()));
            drawEdge(canvas, horizontal ? Edge.BOTTOM : Edge.RIGHT);
        }

        drawAxisLabels(canvas, valueTicks, xTicks, xAtStart, xAtEnd);
        if (drawsValues()) {
            drawValues(canvas);
        }
    }

    private enum Edge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private void drawEdge(Canvas canvas, Edge edge) {
        RectF r = mPlot;
        switch (edge) {
            case LEFT:
                canvas.drawLine(r.left, r.top, r.left, r.bottom, mRenderPaint);
                break;
            case TOP:
                canvas.drawLine(r.left, r.top, r.right, r.top, mRenderPaint);
                break;
            case RIGHT:
                canvas.drawLine(r.right, r.top, r.right, r.bottom, mRenderPaint);
                break;
            default:
                canvas.drawLine(r.left, r.bottom, r.right, r.bottom, mRenderPaint);
                break;
        }
    }

    private void drawAxisLabels(Canvas canvas, List<Float> valueTicks, List<Float> xTicks, boolean xAtStart, boolean xAtEnd) {
        boolean horizontal = isHorizontal();
        RectF r = mPlot;
        Paint p = mLabelPaint;
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!drawsLabels(axis)) {
                continue;
            }
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            p.setTextSize(dp(axis.getTextSize()));
            p.setColor(axis.getTextColor());
            float off = dp(axis.getXOffset());
            for (float v : valueTicks) {
                String label = axis.getValueFormatter().getAxisLabel(v, axis);
                if (label == null || label.isEmpty()) {
                    continue;
                }
                float pos = valPx(v);
                if (horizontal) {
                    p.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, pos, left ? r.top - off - p.descent() : r.bottom + off - p.ascent(), p);
                } else {
                    p.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(label, left ? r.left - off : r.right + off, pos - (p.descent() + p.ascent()) / 2f, p);
                }
            }
        }
        if (!drawsLabels(mXAxis)) {
            return;
        }
        p.setTextSize(dp(mXAxis.getTextSize()));
        p.setColor(mXAxis.getTextColor());
        float off = dp(mXAxis.getYOffset());
        for (float x : xTicks) {
            String label = mXAxis.getValueFormatter().getAxisLabel(x, mXAxis);
            if (label == null || label.isEmpty()) {
                continue;
            }
            float pos = catPx(x);
            if (horizontal) {
                float baseline = pos - (p.descent() + p.ascent()) / 2f;
                if (xAtStart || !xAtEnd) {
                    p.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label, r.left - off, baseline, p);
                }
                if (xAtEnd) {
                    p.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(label, r.right + off, baseline, p);
                }
            } else {
                p.setTextAlign(Paint.Align.CENTER);
                if (xAtStart || !xAtEnd) {
                    canvas.drawText(label, pos, r.bottom + off - p.ascent(), p);
                }
                if (xAtEnd) {
                    canvas.drawText(label, pos, r.top - off - p.descent(), p);
                }
            }
        }
    }

    private void drawValues(Canvas canvas) {
        boolean horizontal = isHorizontal();
        Paint p = mValuePaint;
        float gap = dp(4.5f);
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            p.setTextSize(dp(set.getValueTextSize()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                String text = set.getValueFormatter().getBarLabel(e);
                if (text == null || text.isEmpty()) {
                    continue;
                }
                p.setColor(set.getValueTextColor(i));
                float end = valPx(e.getY() * mPhaseY);
                float mid = catPx(e.getX());
                // Beyond the bar's end when drawn above the bar, inside it otherwise; for a positive value
                // beyond is up (vertical) or right (horizontal).
                boolean towardsPositive = mDrawValueAboveBar == (e.getY() >= 0f);
                if (horizontal) {
                    float width = p.measureText(text);
                    float x = towardsPositive ? end + gap : end - gap - width;
                    p.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(text, x, mid - (p.descent() + p.ascent()) / 2f, p);
                } else {
                    float height = p.descent() - p.ascent();
                    float y = towardsPositive ? end - gap - p.descent() : end + gap + height - p.descent();
                    p.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, mid, y, p);
                }
            }
        }
        p.setTextAlign(Paint.Align.CENTER);
    }
}
