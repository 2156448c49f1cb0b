package com.mivator.performance.view.home.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Lets a screen's content shrink above the soft keyboard: on each layout pass the content's
 * height is set to the part of the window the keyboard leaves visible.
 */
public class WindowSoftModeAdjustResizeExecutor {
    private final View content;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new WindowSoftModeAdjustResizeExecutor(activity);
    }

    private WindowSoftModeAdjustResizeExecutor(Activity activity) {
        FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
        content = frame.getChildCount() > 0 ? frame.getChildAt(0) : frame;
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom - visible.top;
        if (usableHeight > 0 && usableHeight != usableHeightPrevious && content.getLayoutParams() != null) {
            int fullHeight = content.getRootView().getHeight();
            // Only a change of more than a quarter of the screen is taken for the keyboard.
            if (Math.abs(fullHeight - usableHeight) > fullHeight / 4) {
                content.getLayoutParams().height = usableHeight;
            } else {
                content.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            content.requestLayout();
            usableHeightPrevious = usableHeight;
        }
    }
}
