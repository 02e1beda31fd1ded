package com.welbevia.hscutari.qrcodereader.chart.marker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import c.d.a.a.c.h_2;
import c.d.a.a.d.j;
import c.d.a.a.f.c_2;
import c.d.a.a.k.e_2;

import com.welbevia.hscutari.qrcodereader.R;

import f.n.c.k;
import f.n.c.s;

import java.text.DecimalFormat;
import java.util.Arrays;

public final class PercentMarkerView extends h_2 {

    private final TextView tvContent;
    private final DecimalFormat percentFormat;

    public PercentMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        View findViewById = findViewById(R.id.tvContent);
        k.a(findViewById, "findViewById(R.id.tvContent)");
        tvContent = (TextView) findViewById;
        // "##0" shows no decimals and at least one digit, so 42.6 shows "43" and 0.4 shows "0".
        percentFormat = new DecimalFormat("##0");
    }

    @Override
    public void a(j entry, c_2 highlight) {
        k.b(entry, "e");
        k.b(highlight, "highlight");
        TextView textView = tvContent;
        s obj = s.a;
        // "%%" produces a literal percent sign, so the label reads like "43 %".
        String format = String.format("%s %%", Arrays.copyOf(new Object[]{percentFormat.format(entry.c())}, 1));
        k.a(format, "java.lang.String.format(format, *args)");
        textView.setText(format);
        super.a(entry, highlight);
    }

    @Override
    public e_2 getOffset() {
        // Centres the marker horizontally and lifts it its own height plus 10 px. A 200x80 view
        // gives (-100, -90).
        return new e_2(-(getWidth() / 2), -getHeight() - 10);
    }
}
