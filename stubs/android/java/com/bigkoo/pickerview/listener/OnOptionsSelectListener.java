package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Replacement for Android-PickerView's options listener (library not served by any registry): gets
 * the picked index of each column (0 for a column without items) when the user confirms (or when
 * the app calls {@code returnData()}).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
