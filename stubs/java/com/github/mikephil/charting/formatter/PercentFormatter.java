/*
 * Stand-in for MPAndroidChart 3 (com.github.PhilJay:MPAndroidChart), which no registry here serves: a pie's values
 * as percentages (the plain chart draws no values).
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

public class PercentFormatter extends ValueFormatter {

    public PercentFormatter(PieChart pieChart) {
    }
}
