package com.mivator.performance.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Appearance tweaks for a TabLayout.
 */
public class TabLayoutUtils {

    /**
     * Narrows every tab, and with it the indicator line under it, by a left and a right margin in
     * pixels. Applied once the TabLayout has been laid out, so tabs added before then are covered.
     */
    public static void setTabLine(final TabLayout tabLayout, final int left, final int right) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout.getChildCount() == 0) {
                    return;
                }
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    tab.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    params.width = 0;
                    params.weight = 1;
                    params.leftMargin = left;
                    params.rightMargin = right;
                    tab.setLayoutParams(params);
                }
                strip.requestLayout();
                strip.invalidate();
            }
        });
    }
}
