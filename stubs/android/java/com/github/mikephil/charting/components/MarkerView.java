package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Plain stand-in for MPAndroidChart's marker popup (a renderer not served by any registry): a
 * RelativeLayout holding the given layout; the stand-in chart never highlights, so it never shows.
 */
public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    /** Called with the highlighted entry before the marker is drawn. */
    public void refreshContent(Entry e, Highlight highlight) {
    }

    /** Where the marker goes relative to the highlighted point. */
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }
}
