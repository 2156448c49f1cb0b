package com.mivator.performance.utils;

import android.os.Build;

/**
 * Facts about the device the app runs on.
 */
public class SystemUtils {

    /**
     * The device model, e.g. "MI 6".
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
