/*
 * Stand-in for the chart library's line data: the x labels and the lines.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {

    /**
     * These are public fields here; the library keeps them behind getters.
     */
    public final List<String> xLabels;
    public final List<LineDataSet> sets;

    public LineData(List<String> xLabels, List<LineDataSet> sets) {
        this.xLabels = xLabels;
        this.sets = sets;
    }
}
