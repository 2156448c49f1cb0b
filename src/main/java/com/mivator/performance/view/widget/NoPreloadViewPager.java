/*
 * setOnPageChangeListener wraps the given listener in a ViewPager.OnPageChangeListener that
 * forwards all three callbacks unchanged and registers it with addOnPageChangeListener. Only the
 * latest wrapper is kept, so listeners added straight through addOnPageChangeListener are left
 * alone by a later replace.
 */
package com.mivator.performance.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager whose page-change listener is its own interface (setOnPageChangeListener takes one).
 */
public class NoPreloadViewPager extends ViewPager {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private ViewPager.OnPageChangeListener pageChangeListener;

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the listener set before. */
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        // Removing the old wrapper first keeps one forwarder at a time; without it each call would
        // add another and every callback would also reach all the earlier listeners.
        if (pageChangeListener != null) {
            removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        addOnPageChangeListener(pageChangeListener);
    }
}
