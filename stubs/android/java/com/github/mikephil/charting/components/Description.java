package com.github.mikephil.charting.components;

/** Plain stand-in for MPAndroidChart's chart description (a renderer not served by any registry); draws nothing. */
public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
