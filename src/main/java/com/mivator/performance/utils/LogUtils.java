package com.mivator.performance.utils;

import android.util.Log;

/**
 * Log output; a null message is logged as "null" instead of failing.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
