package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Replacement for Android-PickerView's custom-layout callback (library not served by any
 * registry): receives the view inflated from the layout given to {@code setLayoutRes}.
 */
public interface CustomListener {
    void customLayout(View v);
}
