package com.github.mikephil.charting.components;

/** Plain stand-in for MPAndroidChart's x axis (a renderer not served by any registry): keeps its settings. */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position;
    private int labelCount;
    private float labelRotationAngle;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
    }

    public void setLabelRotationAngle(float angle) {
        this.labelRotationAngle = angle;
    }
}
