/*
 * Both public methods pass their duration constant to one private helper, which builds the toast
 * and shows it at once.
 */
package com.mivator.performance.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts. A null context shows nothing.
 */
public class ToastUtils {

    public static void showShort(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, CharSequence message, int duration) {
        if (context != null) {
            Toast.makeText(context, message, duration).show();
        }
    }
}
