/*
 * The builder gathers settings with defaults (wrap-content size, focusable, outside touchable, no
 * darkening, no animation), and create passes them to the private constructor, which makes the
 * PopupWindow once. Each show method darkens the host window first when darkening was asked for,
 * and the dismiss listener puts full opacity back whether the popup closes by dissmiss or by a
 * touch outside.
 */
package com.mivator.performance.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow made with a builder: its content view, size, focus, outside touch, animation,
 * and whether the screen behind it darkens while it shows.
 */
public class CustomPopWindow {
    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;

    private CustomPopWindow(PopupWindowBuilder builder) {
        context = builder.context;
        backgroundDark = builder.backgroundDark;
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height);
        popupWindow.setFocusable(builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // Transparent, so only the content view's own background shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 0 is the builder's default and means PopupWindow keeps its own animation.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets alpha 1 even when nothing was darkened; 1 is a window's normal opacity.
                setBackgroundAlpha(1f);
            }
        });
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // The popup is its own window, so lowering the host's alpha, e.g. to 0.5, dims only the
        // screen behind it.
        darken();
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        darken();
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /**
     * Dismissing runs the listener set in the constructor, which restores the alpha.
     */
    public void dissmiss() {
        popupWindow.dismiss();
    }

    private void darken() {
        if (backgroundDark) {
            setBackgroundAlpha(0.5f);
        }
    }

    private void setBackgroundAlpha(float alpha) {
        // Only an Activity has a window to dim; with any other Context both darkening and its
        // reset do nothing.
        if (context instanceof Activity) {
            // Changing params alone has no effect; setAttributes on the next line is what applies
            // the new alpha.
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable = true;
        private boolean outsideTouchable = true;
        private boolean backgroundDark;
        private int animationStyle;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /**
         * Each call makes a new popup from the current settings, so one builder can make several.
         */
        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
