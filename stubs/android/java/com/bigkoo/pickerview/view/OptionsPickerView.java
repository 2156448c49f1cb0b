package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Replacement for Android-PickerView's options picker (library not served by any registry;
 * written from how this app calls it). Made by
 * {@link com.bigkoo.pickerview.builder.OptionsPickerBuilder}.
 * <p>
 * Up to three {@link NumberPicker} columns (ids {@link #ID_OPTIONS1}, {@link #ID_OPTIONS2},
 * {@link #ID_OPTIONS3}; tags {@value #TAG_OPTIONS1}, {@value #TAG_OPTIONS2},
 * {@value #TAG_OPTIONS3}); a picker's value is the item index, its displayed values the items'
 * {@code String.valueOf} text. {@code setPicker(list1, list2, list3)} links them: column 2 shows
 * {@code list2.get(option1)}, column 3 {@code list3.get(option1).get(option2)}; picking in an
 * earlier column refills the later ones and moves them to index 0. A column without items is GONE
 * and reports 0. The picker opens on {@link #setSelectOptions(int)} (or the builder's) for column 1.
 * <p>
 * Confirm (see {@link BasePickerView} for the dialog, buttons and custom layout) or
 * {@link #returnData()} calls {@link OnOptionsSelectListener#onOptionsSelect} with the three
 * indexes. A test picks with {@code NumberPicker.setValue} on the columns, in column order (setting
 * a column's value, by scrolling or by code, refills the later columns).
 */
public class OptionsPickerView<T> extends BasePickerView {
    public static final int ID_OPTIONS1 = 0x0b1c0201;
    public static final int ID_OPTIONS2 = 0x0b1c0202;
    public static final int ID_OPTIONS3 = 0x0b1c0203;
    public static final String TAG_OPTIONS1 = "pickerview_options1";
    public static final String TAG_OPTIONS2 = "pickerview_options2";
    public static final String TAG_OPTIONS3 = "pickerview_options3";

    private final OnOptionsSelectListener listener;
    private final Column[] columns = new Column[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private boolean filling;

    /** A column that also refills the later columns when its value is set from code (a test). */
    private static final class Column extends NumberPicker {
        private final OptionsPickerView<?> owner;
        private final int index;

        Column(OptionsPickerView<?> owner, int index) {
            super(owner.context);
            this.owner = owner;
            this.index = index;
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            owner.picked(index);
        }
    }

    public OptionsPickerView(Settings settings, OnOptionsSelectListener listener) {
        super(settings);
        this.listener = listener;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        int[] ids = {ID_OPTIONS1, ID_OPTIONS2, ID_OPTIONS3};
        String[] tags = {TAG_OPTIONS1, TAG_OPTIONS2, TAG_OPTIONS3};
        boolean[] cyclic = {settings.cyclic1, settings.cyclic2, settings.cyclic3};
        NumberPicker.OnValueChangeListener scrolled = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                picked(((Column) picker).index);
            }
        };
        for (int i = 0; i < 3; i++) {
            Column picker = new Column(this, i);
            picker.setId(ids[i]);
            picker.setTag(tags[i]);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(cyclic[i]);
            picker.setVisibility(View.GONE);
            picker.setOnValueChangedListener(scrolled);
            columns[i] = picker;
            row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        initViews(row);
    }

    private void picked(int index) {
        if (filling || columns[2] == null) {
            return;
        }
        if (index == 0) {
            fillFrom2();
        } else if (index == 1) {
            fillFrom3();
        }
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.items1 = options1Items;
        this.items2 = options2Items;
        this.items3 = options3Items;
        fill(columns[0], items1, settings.option1);
        fillFrom2();
    }

    /** Moves column 1 to the given index (the later columns go to index 0). */
    public void setSelectOptions(int option1) {
        settings.option1 = option1;
        if (items1 != null) {
            fill(columns[0], items1, option1);
            fillFrom2();
        }
    }

    private void fillFrom2() {
        int o1 = columns[0].getValue();
        fill(columns[1], items2 != null && o1 < items2.size() ? items2.get(o1) : null, 0);
        fillFrom3();
    }

    private void fillFrom3() {
        int o1 = columns[0].getValue();
        int o2 = columns[1].getValue();
        List<T> third = null;
        if (items3 != null && o1 < items3.size() && items3.get(o1) != null && o2 < items3.get(o1).size()) {
            third = items3.get(o1).get(o2);
        }
        fill(columns[2], third, 0);
    }

    private void fill(NumberPicker picker, List<?> items, int select) {
        filling = true;
        try {
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            if (items == null || items.isEmpty()) {
                picker.setMaxValue(0);
                picker.setValue(0);
                picker.setVisibility(View.GONE);
                return;
            }
            String[] texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = String.valueOf(items.get(i));
            }
            picker.setMaxValue(texts.length - 1);
            picker.setDisplayedValues(texts);
            picker.setValue(Math.max(0, Math.min(select, texts.length - 1)));
            picker.setVisibility(View.VISIBLE);
        } finally {
            filling = false;
        }
    }

    @Override
    protected void deliver(View clicked) {
        if (listener != null) {
            listener.onOptionsSelect(columns[0].getValue(), columns[1].getValue(), columns[2].getValue(), clicked);
        }
    }
}
