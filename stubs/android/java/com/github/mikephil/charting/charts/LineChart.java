/*
 * A View that keeps the data and axis objects it is handed and, on each draw, scales every entry
 * into the view's bounds and joins neighbouring entries of a set with straight lines.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Plain stand-in for MPAndroidChart's line chart (a renderer not served by any registry): a View
 * that keeps the data and axis settings it is given ({@link #getData()}, {@link #getXAxis()} ...)
 * and draws each data set as a plain polyline scaled to the view (no axes, labels or legend).
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private LineData data;
    /**
     * Empty here, so nothing shows without data, while the library shows its own message by
     * default.
     */
    private String noDataText = "";
    private boolean drawBorders;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || getWidth() == 0 || getHeight() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                paint.setTextSize(14 * getResources().getDisplayMetrics().density);
                canvas.drawText(noDataText, 0, getHeight() / 2f, paint);
            }
            return;
        }
        // Axis limits, line modes, circles and fills are ignored: the range always comes from the
        // entries themselves.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        float spanX = maxX > minX ? maxX - minX : 1;
        float spanY = maxY > minY ? maxY - minY : 1;
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            List<Entry> values = set.getValues();
            for (int i = 1; i < values.size(); i++) {
                Entry a = values.get(i - 1);
                Entry b = values.get(i);
                canvas.drawLine((a.getX() - minX) / spanX * getWidth(), getHeight() - (a.getY() - minY) / spanY * getHeight(),
                        (b.getX() - minX) / spanX * getWidth(), getHeight() - (b.getY() - minY) / spanY * getHeight(), paint);
            }
        }
    }
}
