package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Replacement for Android-PickerView's time picker (library not served by any registry; written
 * from how this app calls it). Made by {@link com.bigkoo.pickerview.builder.TimePickerBuilder}.
 * <p>
 * Six {@link NumberPicker} columns: year (id {@link #ID_YEAR}, tag {@value #TAG_YEAR}), month 1-12
 * ({@link #ID_MONTH}, {@value #TAG_MONTH}), day ({@link #ID_DAY}, {@value #TAG_DAY}), hour 0-23
 * ({@link #ID_HOUR}, {@value #TAG_HOUR}), minute ({@link #ID_MINUTE}, {@value #TAG_MINUTE}),
 * second ({@link #ID_SECOND}, {@value #TAG_SECOND}). A column whose flag in the builder's
 * {@code setType(boolean[6])} is false is GONE but keeps the value of the set date, so the date
 * handed to the listener keeps those fields. Years run 1900-2100, or the years of
 * {@code setRangDate(start, end)}, which also bounds the months and days of its first and last
 * year / month. The day column follows the picked year and month. Labels from {@code setLabel}
 * are shown after their column. The picker opens on {@link #setDate(Calendar)} (or the builder's
 * {@code setDate}), else on now, clamped into the range.
 * <p>
 * A test picks by {@code NumberPicker.setValue} on the columns, year first, then month, then day
 * (setting the year or month, by scrolling or by code, re-bounds the later columns), then clicks
 * the confirm button.
 * <p>
 * Confirm (see {@link BasePickerView} for the dialog, buttons and custom layout) or
 * {@link #returnData()} calls {@link OnTimeSelectListener#onTimeSelect} with the date of the six
 * columns (milliseconds 0).
 */
public class TimePickerView extends BasePickerView {
    public static final int ID_YEAR = 0x0b1c0101;
    public static final int ID_MONTH = 0x0b1c0102;
    public static final int ID_DAY = 0x0b1c0103;
    public static final int ID_HOUR = 0x0b1c0104;
    public static final int ID_MINUTE = 0x0b1c0105;
    public static final int ID_SECOND = 0x0b1c0106;
    public static final String TAG_YEAR = "pickerview_year";
    public static final String TAG_MONTH = "pickerview_month";
    public static final String TAG_DAY = "pickerview_day";
    public static final String TAG_HOUR = "pickerview_hour";
    public static final String TAG_MINUTE = "pickerview_minute";
    public static final String TAG_SECOND = "pickerview_second";

    private static final int[] IDS = {ID_YEAR, ID_MONTH, ID_DAY, ID_HOUR, ID_MINUTE, ID_SECOND};
    private static final String[] TAGS = {TAG_YEAR, TAG_MONTH, TAG_DAY, TAG_HOUR, TAG_MINUTE, TAG_SECOND};

    private final OnTimeSelectListener listener;
    private final NumberPicker[] columns = new NumberPicker[6];

    /** A column that also re-bounds the month / day columns when its value is set from code. */
    private final class Column extends NumberPicker {
        Column() {
            super(context);
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            if (columns[5] != null && (this == columns[0] || this == columns[1])) {
                updateLimits();
            }
        }
    }

    public TimePickerView(Settings settings, OnTimeSelectListener listener) {
        super(settings);
        this.listener = listener;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.HORIZONTAL);
            column.setGravity(Gravity.CENTER_VERTICAL);
            NumberPicker picker = new Column();
            picker.setId(IDS[i]);
            picker.setTag(TAGS[i]);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            columns[i] = picker;
            column.addView(picker);
            String label = settings.labels != null && settings.labels.length > i ? settings.labels[i] : null;
            if (label != null && label.length() > 0) {
                TextView text = new TextView(context);
                text.setText(label);
                column.addView(text);
            }
            boolean shown = settings.type == null || settings.type.length <= i || settings.type[i];
            column.setVisibility(shown ? View.VISIBLE : View.GONE);
            row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        setLimits(columns[0], settings.rangeStart != null ? settings.rangeStart.get(Calendar.YEAR) : 1900,
                settings.rangeEnd != null ? settings.rangeEnd.get(Calendar.YEAR) : 2100);
        setLimits(columns[3], 0, 23);
        setLimits(columns[4], 0, 59);
        setLimits(columns[5], 0, 59);
        NumberPicker.OnValueChangeListener follow = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateLimits();
            }
        };
        columns[0].setOnValueChangedListener(follow);
        columns[1].setOnValueChangedListener(follow);
        for (NumberPicker picker : columns) {
            picker.setWrapSelectorWheel(settings.cyclic1);
        }
        initViews(row);
        setDate(settings.date != null ? settings.date : Calendar.getInstance());
    }

    private static void setLimits(NumberPicker picker, int min, int max) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
    }

    /** Bounds the month and day columns by the picked year / month and the range. */
    private void updateLimits() {
        Calendar start = settings.rangeStart;
        Calendar end = settings.rangeEnd;
        int year = columns[0].getValue();
        int monthMin = 1;
        int monthMax = 12;
        if (start != null && year == start.get(Calendar.YEAR)) {
            monthMin = start.get(Calendar.MONTH) + 1;
        }
        if (end != null && year == end.get(Calendar.YEAR)) {
            monthMax = end.get(Calendar.MONTH) + 1;
        }
        setLimits(columns[1], monthMin, Math.max(monthMin, monthMax));
        int month = columns[1].getValue();
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int dayMin = 1;
        int dayMax = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (start != null && year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1) {
            dayMin = start.get(Calendar.DAY_OF_MONTH);
        }
        if (end != null && year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1) {
            dayMax = Math.min(dayMax, end.get(Calendar.DAY_OF_MONTH));
        }
        setLimits(columns[2], dayMin, Math.max(dayMin, dayMax));
    }

    /** Moves the columns to the given date (clamped into the range). */
    public void setDate(Calendar date) {
        Calendar c = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        if (settings.rangeStart != null && c.before(settings.rangeStart)) {
            c = (Calendar) settings.rangeStart.clone();
        }
        if (settings.rangeEnd != null && c.after(settings.rangeEnd)) {
            c = (Calendar) settings.rangeEnd.clone();
        }
        columns[0].setValue(c.get(Calendar.YEAR));
        updateLimits();
        columns[1].setValue(c.get(Calendar.MONTH) + 1);
        updateLimits();
        columns[2].setValue(c.get(Calendar.DAY_OF_MONTH));
        columns[3].setValue(c.get(Calendar.HOUR_OF_DAY));
        columns[4].setValue(c.get(Calendar.MINUTE));
        columns[5].setValue(c.get(Calendar.SECOND));
    }

    @Override
    protected void deliver(View clicked) {
        if (listener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(columns[0].getValue(), columns[1].getValue() - 1, columns[2].getValue(),
                columns[3].getValue(), columns[4].getValue(), columns[5].getValue());
        listener.onTimeSelect(c.getTime(), clicked);
    }
}
