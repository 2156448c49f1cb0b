package com.github.mikephil.charting.highlight;

/** Plain stand-in for MPAndroidChart's highlight (a renderer not served by any registry); the stand-in chart never makes one. */
public class Highlight {
}
