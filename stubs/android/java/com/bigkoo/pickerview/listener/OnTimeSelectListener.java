package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Replacement for Android-PickerView's time listener (library not served by any registry): gets
 * the picked date when the user confirms (or when the app calls {@code returnData()}).
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
