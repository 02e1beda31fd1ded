/*
 * Stand-in for MPAndroidChart 3 (com.github.PhilJay:MPAndroidChart), which no registry here serves: the text drawn
 * in the chart's corner (the plain chart draws none).
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
