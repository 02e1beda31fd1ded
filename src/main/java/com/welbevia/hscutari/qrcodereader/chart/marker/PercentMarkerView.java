/*
 * Chart marker popup that shows the highlighted entry's Y value as a whole-number percent, centred
 * just above the touched point. The text view is looked up once in the constructor. refreshContent
 * rewrites its text before handing over to the base class.
 */
package com.welbevia.hscutari.qrcodereader.chart.marker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import com.welbevia.hscutari.qrcodereader.R;

import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;

public final class PercentMarkerView extends MarkerView {

    private final TextView tvContent;
    private final DecimalFormat percentFormat;

    public PercentMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        View findViewById = findViewById(R.id.tvContent);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.tvContent)");
        tvContent = (TextView) findViewById;
        // "##0" prints at least one digit and no decimals, so 42.6 becomes "43" and 0.2 becomes
        // "0".
        percentFormat = new DecimalFormat("##0");
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        Intrinsics.checkParameterIsNotNull(entry, "e");
        Intrinsics.checkParameterIsNotNull(highlight, "highlight");
        // "%%" yields a literal percent sign, so a Y of 42.6 shows as "43 %".
        String format = String.format("%s %%", percentFormat.format(entry.getY()));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        tvContent.setText(format);
        // The base call comes after setText so the marker is sized for the new text.
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the height plus 10 pixels. For example, a 120×40
        // marker is drawn at (-60, -50) relative to the point.
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
    }
}
