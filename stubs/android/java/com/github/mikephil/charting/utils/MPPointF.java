package com.github.mikephil.charting.utils;

/** Plain stand-in for MPAndroidChart's float point (a renderer not served by any registry). */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
