package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Replacement for Android-PickerView's time picker builder (library not served by any registry;
 * written from how this app calls it): the chained setters the app uses, and {@link #build()}.
 * See {@link TimePickerView} for what the picker shows and how a test drives it. Colors and sizes
 * of the buttons are applied; the wheel text size is ignored.
 */
public class TimePickerBuilder {
    private final BasePickerView.Settings settings;
    private final OnTimeSelectListener listener;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.settings = new BasePickerView.Settings(context);
        this.listener = listener;
    }

    /** Which of year, month, day, hour, minute, second are shown. */
    public TimePickerBuilder setType(boolean[] type) {
        settings.type = type;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        settings.submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        settings.cancelColor = color;
        return this;
    }

    /** Accepted; the wheel text size is not applied. */
    public TimePickerBuilder setContentTextSize(int size) {
        return this;
    }

    /** The range the pickable dates are bounded to (either may be null). */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        settings.rangeStart = startDate;
        settings.rangeEnd = endDate;
        return this;
    }

    /** Whether the columns wrap around. */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        settings.cyclic1 = cyclic;
        return this;
    }

    /** Texts shown after the year, month, day, hour, minute and second columns ("" for none). */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        settings.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** The date the picker opens on. */
    public TimePickerBuilder setDate(Calendar date) {
        settings.date = date;
        return this;
    }

    /** Inflates the app's layout in place of the top bar and hands it to the listener. */
    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        settings.layoutRes = res;
        settings.customListener = customListener;
        return this;
    }

    /** Shows the picker inside this ViewGroup instead of a dialog. */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        settings.decorView = decorView;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(settings, listener);
    }
}
