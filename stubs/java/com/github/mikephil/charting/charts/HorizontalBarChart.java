/*
 * Stand-in for MPAndroidChart 3 (com.github.PhilJay:MPAndroidChart), which no registry here serves: a bar chart
 * whose bars run from left to right; x runs up the left side, the left y axis is drawn along the top and the
 * right one along the bottom.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
