package com.mivator.performance.utils;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels.
 */
public class DensityUtil {

    /** dp to px, rounded, e.g. 50 dp on a density of 3 gives 150 px. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
