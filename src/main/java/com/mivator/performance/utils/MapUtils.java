package com.mivator.performance.utils;

/**
 * Baidu map helpers.
 */
public class MapUtils {

    /** The lengths in metres of the map's scale bar, from zoom level 19 down to 3. */
    private static final int[] SCALES = {20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000,
            50000, 100000, 200000, 500000, 1000000, 2000000};

    /**
     * The zoom level whose scale bar is the first to cover the distance, e.g. 50 metres gives 18
     * and 250 metres gives 15. Longer distances than the last scale give 3.
     */
    public static float getZoomLevel(float distance) {
        for (int i = 0; i < SCALES.length; i++) {
            if (SCALES[i] >= distance) {
                return 19 - i;
            }
        }
        return 3;
    }
}
