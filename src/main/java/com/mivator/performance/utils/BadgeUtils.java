package com.mivator.performance.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The number shown on the app's launcher icon. Launchers that support a count listen for the
 * broadcast sent here; others ignore it.
 */
public class BadgeUtils {

    /**
     * Shows count on the launcher icon (0 clears it).
     */
    public static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
