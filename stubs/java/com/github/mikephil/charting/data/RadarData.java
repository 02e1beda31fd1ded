/*
 * Stand-in for MPAndroidChart 3 (com.github.PhilJay:MPAndroidChart), which no registry here serves: the data of a
 * radar chart.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarData extends ChartData<IRadarDataSet> {

    public RadarData() {
        super();
    }

    public RadarData(List<IRadarDataSet> dataSets) {
        super(dataSets);
    }

    public RadarData(IRadarDataSet... dataSets) {
        super(dataSets);
    }

    /** For a radar, the highlight's x is the entry index. */
    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        IRadarDataSet set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForIndex((int) highlight.getX());
    }
}
