/*
 * Stand-in for MPAndroidChart 3 (com.github.PhilJay:MPAndroidChart), which no registry here serves: a y (value)
 * axis.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
