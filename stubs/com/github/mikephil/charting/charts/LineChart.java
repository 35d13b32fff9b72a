/*
 * Stand-in for the chart library's line chart, which no reachable registry serves:
 * a view that draws the lines of its data over labelled axes, with a legend of the line labels.
 * It has no gestures.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    /** A part of the chart that shows text: an axis or the legend. */
    public static class Part {
        /**
         * One class stands for both axes and the legend and holds only a text colour, unlike the
         * library, which has separate axis and legend classes with many more settings.
         */
        int textColor = Color.BLACK;

        /** Sets the text colour. */
        public void setTextColor(int color) {
            textColor = color;
        }
    }

    private final Part xAxis = new Part();
    private final Part axisLeft = new Part();
    private final Part axisRight = new Part();
    private final Part legend = new Part();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String description = "";
    private boolean drawGridBackground = true;
    private boolean drawBorders;

    /**
     * This is the only constructor here, unlike the library's line chart, which can also be built
     * from a Context alone or with a style attribute.
     */
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(LineData data) {
        this.data = data;
        // This redraws at once, unlike the library, whose setData leaves the redraw to a later
        // invalidate() call.
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setDrawBorders(boolean draw) {
        drawBorders = draw;
    }

    /** The chart has no gestures, so touch stays off whatever is asked. */
    public void setTouchEnabled(boolean enabled) {
    }

    public Part getXAxis() {
        return xAxis;
    }

    public Part getAxisLeft() {
        return axisLeft;
    }

    public Part getAxisRight() {
        return axisRight;
    }

    public Part getLegend() {
        return legend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float text = paint.getTextSize();
        float left = 4 * text, top = 2 * text, right = getWidth() - 4 * text, bottom = getHeight() - 2 * text;
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.textColor);
            canvas.drawRect(left, top, right, bottom, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(xAxis.textColor);
        canvas.drawText(description, right - paint.measureText(description), getHeight() - 2, paint);
        if (data == null || data.xLabels.isEmpty())
            return;

        float min = 0, max = 1;
        for (LineDataSet set : data.sets)
            for (Entry point : set.points) {
                min = Math.min(min, point.value);
                max = Math.max(max, point.value);
            }
        float stepX = (right - left) / Math.max(1, data.xLabels.size() - 1);
        float scaleY = (bottom - top) / (max - min);

        for (int i = 0; i < data.xLabels.size(); i++)
            canvas.drawText(data.xLabels.get(i), left + i * stepX, bottom + text, paint);
        paint.setColor(axisLeft.textColor);
        canvas.drawText(String.valueOf((int) max), 0, top + text, paint);
        canvas.drawText(String.valueOf((int) min), 0, bottom, paint);
        paint.setColor(axisRight.textColor);
        canvas.drawText(String.valueOf((int) max), right + 4, top + text, paint);
        canvas.drawText(String.valueOf((int) min), right + 4, bottom, paint);

        float legendX = left;
        paint.setStrokeWidth(3);
        for (LineDataSet set : data.sets) {
            paint.setColor(set.lineColor);
            canvas.drawRect(legendX, text / 4, legendX + text, text * 1.25f, paint);
            paint.setColor(legend.textColor);
            canvas.drawText(set.label, legendX + text * 1.5f, text * 1.1f, paint);
            legendX += text * 3 + paint.measureText(set.label);

            Entry previous = null;
            for (Entry point : set.points) {
                float x = left + point.xIndex * stepX, y = bottom - (point.value - min) * scaleY;
                if (previous != null) {
                    paint.setColor(set.lineColor);
                    canvas.drawLine(left + previous.xIndex * stepX, bottom - (previous.value - min) * scaleY, x, y, paint);
                }
                paint.setColor(set.circleColor);
                canvas.drawCircle(x, y, 4, paint);
                previous = point;
            }
        }
    }
}
