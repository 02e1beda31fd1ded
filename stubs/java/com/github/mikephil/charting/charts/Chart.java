/*
 * Stand-in for MPAndroidChart 3 (com.github.PhilJay:MPAndroidChart), which no registry here serves: the base of
 * every chart view. It keeps the data it is given, draws the legend, description and marker around what the
 * subclass draws, animates the phases, and turns a tap into a selection (Highlight) reported to the listener;
 * tapping the selected value again clears it.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    protected IMarker mMarker;
    protected boolean mDrawMarkers = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    /** The area left for the chart itself once offsets and legend are taken off; set before drawChart. */
    protected final RectF mContentRect = new RectF();
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mDragDecelerationFrictionCoef = 0.9f;
    private float mExtraLeftOffset;
    private float mExtraTopOffset;
    private float mExtraRightOffset;
    private float mExtraBottomOffset;
    private String mNoDataText = "No chart data available.";
    private Highlight mLastHighlighted;
    private GestureDetector mGestureDetector;
    private ValueAnimator mAnimatorX;
    private ValueAnimator mAnimatorY;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        Utils.init(getContext());
        setWillNotDraw(false);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    // ------------------------------------------------------------------ data

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        mLastHighlighted = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    /** Redraws from the data after it changed (call the data's notifyDataChanged first). */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    // ------------------------------------------------------------------ components and settings

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /** Extra space round the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    public float getDragDecelerationFrictionCoef() {
        return mDragDecelerationFrictionCoef;
    }

    public void setDragDecelerationFrictionCoef(float newValue) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, newValue));
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighLightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public boolean isDrawMarkersEnabled() {
        return mDrawMarkers;
    }

    // ------------------------------------------------------------------ selection

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** Sets the selection without calling the listener; null clears it. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        mLastHighlighted = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    /** Selects the value the highlight points at (null clears), telling the listener if callListener. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high == null || mData == null) {
            high = null;
            mIndicesToHighlight = null;
        } else {
            e = mData.getEntryForHighlight(high);
            if (e == null) {
                high = null;
                mIndicesToHighlight = null;
            } else {
                mIndicesToHighlight = new Highlight[]{high};
            }
        }
        invalidate();
        if (callListener && mSelectionListener != null) {
            if (valuesToHighlight()) {
                mSelectionListener.onValueSelected(e, high);
            } else {
                mSelectionListener.onNothingSelected();
            }
        }
    }

    /** The value under a point of the view, or null. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where the marker for a selected value is drawn, {x, y} in view pixels, or null. */
    protected abstract float[] getMarkerPosition(Highlight high);

    protected boolean isHighlighted(int dataSetIndex, float x) {
        if (!valuesToHighlight()) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h != null && h.getDataSetIndex() == dataSetIndex && h.getX() == x) {
                return true;
            }
        }
        return false;
    }

    private void performTap(float x, float y) {
        if (!mHighLightPerTapEnabled || isEmpty()) {
            return;
        }
        calculateOffsets(null);
        Highlight h = getHighlightByTouchPoint(x, y);
        if (h == null || h.equalTo(mLastHighlighted)) {
            highlightValue(null, true);
            mLastHighlighted = null;
        } else {
            highlightValue(h, true);
            mLastHighlighted = h;
        }
        performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // ------------------------------------------------------------------ animation

    public void animateX(int durationMillis) {
        animateX(durationMillis, Easing.Linear);
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        if (mAnimatorX != null) {
            mAnimatorX.cancel();
        }
        mAnimatorX = phaseAnimator(durationMillis, easing, true);
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, Easing.Linear);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        if (mAnimatorY != null) {
            mAnimatorY.cancel();
        }
        mAnimatorY = phaseAnimator(durationMillis, easing, false);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animateXY(durationMillisX, durationMillisY, Easing.Linear);
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        animateX(durationMillisX, easing);
        animateY(durationMillisY, easing);
    }

    private ValueAnimator phaseAnimator(int durationMillis, Easing.EasingFunction easing, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            float phase = (Float) a.getAnimatedValue();
            if (x) {
                mPhaseX = phase;
            } else {
                mPhaseY = phase;
            }
            postInvalidate();
        });
        animator.start();
        return animator;
    }

    // ------------------------------------------------------------------ drawing

    protected float dp(float value) {
        return Utils.convertDpToPixel(value);
    }

    /** The legend's entries: labels and colours. By default one per data set. */
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }

    /** Draws the chart into mContentRect. */
    protected abstract void drawChart(Canvas canvas);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(50f);
        setMeasuredDimension(
                resolveSize(Math.max(getSuggestedMinimumWidth(), size), widthMeasureSpec),
                resolveSize(Math.max(getSuggestedMinimumHeight(), size), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A chart has no child views.
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            mLabelPaint.setColor(Color.rgb(247, 189, 51));
            mLabelPaint.setTextSize(dp(12f));
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mLabelPaint);
            return;
        }
        calculateOffsets(canvas);
        drawChart(canvas);
        drawMarkers(canvas);
        drawDescription(canvas);
    }

    private void drawMarkers(Canvas canvas) {
        if (mMarker == null || !mDrawMarkers || !valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = h == null ? null : mData.getEntryForHighlight(h);
            float[] pos = e == null ? null : getMarkerPosition(h);
            if (pos != null) {
                mMarker.refreshContent(e, h);
                mMarker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        mLabelPaint.setTextAlign(Paint.Align.RIGHT);
        mLabelPaint.setColor(mDescription.getTextColor());
        mLabelPaint.setTextSize(dp(mDescription.getTextSize()));
        canvas.drawText(text, getWidth() - getPaddingRight() - dp(mDescription.getXOffset()),
                getHeight() - getPaddingBottom() - dp(mDescription.getYOffset()), mLabelPaint);
    }

    /**
     * Sets mContentRect: the view less padding and extra offsets, less the legend's room unless it is drawn
     * inside. Draws the legend into the canvas, if one is given.
     */
    protected void calculateOffsets(Canvas canvas) {
        mContentRect.set(getPaddingLeft() + dp(mExtraLeftOffset), getPaddingTop() + dp(mExtraTopOffset),
                getWidth() - getPaddingRight() - dp(mExtraRightOffset),
                getHeight() - getPaddingBottom() - dp(mExtraBottomOffset));
        legend(canvas);
    }

    /** Places the legend (square forms and labels), draws it if canvas is not null and takes its room off mContentRect. */
    private void legend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegendEntries(labels, colors);
        if (labels.isEmpty()) {
            return;
        }
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
        mLabelPaint.setTextSize(dp(mLegend.getTextSize()));
        float form = dp(mLegend.getFormSize());
        float formToText = dp(mLegend.getFormToTextSpace());
        float xSpace = dp(mLegend.getXEntrySpace());
        float ySpace = dp(mLegend.getYEntrySpace());
        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        float lineHeight = Math.max(form, fm.descent - fm.ascent);
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;

        float[] itemWidths = new float[labels.size()];
        float width = 0f;
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            itemWidths[i] = form + (label == null || label.isEmpty() ? 0f : formToText + mLabelPaint.measureText(label));
            width = vertical ? Math.max(width, itemWidths[i]) : width + itemWidths[i] + (i > 0 ? xSpace : 0f);
        }
        float height = vertical ? labels.size() * lineHeight + (labels.size() - 1) * ySpace : lineHeight;

        RectF r = mContentRect;
        float xOff = dp(mLegend.getXOffset());
        float yOff = dp(mLegend.getYOffset());
        float left;
        switch (mLegend.getHorizontalAlignment()) {
            case RIGHT:
                left = r.right - width - xOff;
                break;
            case CENTER:
                left = r.centerX() - width / 2f;
                break;
            default:
                left = r.left + xOff;
                break;
        }
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case BOTTOM:
                top = r.bottom - height - yOff;
                break;
            case CENTER:
                top = r.centerY() - height / 2f;
                break;
            default:
                top = r.top + yOff;
                break;
        }

        float x = left;
        float y = top;
        for (int i = 0; canvas != null && i < labels.size(); i++) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(colors.get(i));
            float formTop = y + (lineHeight - form) / 2f;
            canvas.drawRect(x, formTop, x + form, formTop + form, mRenderPaint);
            String label = labels.get(i);
            if (label != null && !label.isEmpty()) {
                mLabelPaint.setColor(mLegend.getTextColor());
                canvas.drawText(label, x + form + formToText, y + (lineHeight - fm.descent - fm.ascent) / 2f, mLabelPaint);
            }
            if (vertical) {
                y += lineHeight + ySpace;
            } else {
                x += itemWidths[i] + xSpace;
            }
        }

        if (!mLegend.isDrawInsideEnabled()) {
            if (vertical && mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                r.right -= width + xOff;
            } else if (vertical && mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                r.left += width + xOff;
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                r.top += height + yOff;
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                r.bottom -= height + yOff;
            }
        }
    }
}
