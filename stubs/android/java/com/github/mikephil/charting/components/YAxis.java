package com.github.mikephil.charting.components;

/** Plain stand-in for MPAndroidChart's y axis (a renderer not served by any registry): keeps its settings. */
public class YAxis extends AxisBase {
}
