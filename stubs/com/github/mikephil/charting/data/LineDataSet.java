/*
 * Stand-in for the chart library's line data set: the points of one line,
 * its label and its colours.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet {

    public final List<Entry> points;
    /**
     * These are public fields here; the library offers getters such as getLabel.
     */
    public final String label;
    public int lineColor = Color.GRAY;
    public int circleColor = Color.GRAY;

    public LineDataSet(List<Entry> points, String label) {
        this.points = points;
        this.label = label;
    }

    /** Sets the line's colour. */
    public void setColor(int color) {
        lineColor = color;
    }

    /** Sets the colour of the circles on the points. */
    public void setCircleColor(int color) {
        circleColor = color;
    }
}
