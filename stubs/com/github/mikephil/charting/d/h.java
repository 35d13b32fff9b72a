/*
 * Stand-in for the chart library's data point under its short name: a value at an x index.
 */
package com.github.mikephil.charting.d;

public class h {

    public final float value;
    public final int xIndex;

    public h(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }
}
