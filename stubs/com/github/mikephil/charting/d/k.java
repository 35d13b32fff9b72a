/*
 * Stand-in for the chart library's line data set under its short name: the points of one line,
 * its label and its colours.
 */
package com.github.mikephil.charting.d;

import android.graphics.Color;

import java.util.List;

public class k {

    public final List<h> points;
    public final String label;
    public int lineColor = Color.GRAY;
    public int circleColor = Color.GRAY;

    public k(List<h> points, String label) {
        this.points = points;
        this.label = label;
    }

    /** Sets the line's colour. */
    public void d(int color) {
        lineColor = color;
    }

    /** Sets the colour of the circles on the points. */
    public void f(int color) {
        circleColor = color;
    }
}
