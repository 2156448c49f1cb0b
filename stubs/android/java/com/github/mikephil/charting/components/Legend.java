package com.github.mikephil.charting.components;

/** Plain stand-in for MPAndroidChart's legend (a renderer not served by any registry); draws nothing. */
public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
