/*
 * Stand-in for MPAndroidChart 3 (com.github.PhilJay:MPAndroidChart), which no registry here serves: ready-made
 * colour lists (the palettes here are this stand-in's own).
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Gives five fixed palettes of five colours each, plus one single colour, for chart data sets to
 * use.
 */
public class ColorTemplate {

    public static final int[] LIBERTY_COLORS = {
            Color.rgb(196, 226, 232), Color.rgb(150, 200, 214), Color.rgb(110, 170, 190),
            Color.rgb(82, 136, 160), Color.rgb(60, 104, 128)};
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(232, 72, 96), Color.rgb(250, 150, 60), Color.rgb(250, 210, 70),
            Color.rgb(110, 200, 120), Color.rgb(60, 150, 220)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(120, 100, 160), Color.rgb(190, 120, 160), Color.rgb(230, 170, 150),
            Color.rgb(200, 210, 150), Color.rgb(140, 190, 190)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 40, 60), Color.rgb(250, 120, 30), Color.rgb(240, 200, 20),
            Color.rgb(40, 160, 90), Color.rgb(30, 90, 190)};
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 240, 150), Color.rgb(250, 250, 150), Color.rgb(250, 210, 150),
            Color.rgb(150, 220, 250), Color.rgb(250, 150, 170)};

    /** Android's holo blue. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
