/*
 * Stand-in for the chart library's line data under its short name: the x labels and the lines.
 */
package com.github.mikephil.charting.d;

import java.util.List;

public class j {

    public final List<String> xLabels;
    public final List<k> sets;

    public j(List<String> xLabels, List<k> sets) {
        this.xLabels = xLabels;
        this.sets = sets;
    }
}
