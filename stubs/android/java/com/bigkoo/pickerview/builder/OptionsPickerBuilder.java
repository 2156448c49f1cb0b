package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Replacement for Android-PickerView's options picker builder (library not served by any
 * registry; written from how this app calls it): the chained setters the app uses, and
 * {@link #build()}. See {@link OptionsPickerView} for what the picker shows and how a test drives
 * it. Texts, title, colors and sizes of the top bar are applied; wheel text size, divider color
 * and center text color are ignored.
 */
public class OptionsPickerBuilder {
    private final BasePickerView.Settings settings;
    private final OnOptionsSelectListener listener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.settings = new BasePickerView.Settings(context);
        this.listener = listener;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        settings.submitText = text;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        settings.cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        settings.titleText = text;
        return this;
    }

    /** Text size (sp) of the confirm and cancel buttons. */
    public OptionsPickerBuilder setSubCalSize(int size) {
        settings.subCalSize = size;
        return this;
    }

    /** Text size (sp) of the title. */
    public OptionsPickerBuilder setTitleSize(int size) {
        settings.titleSize = size;
        return this;
    }

    /** Accepted; the wheel text size is not applied. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        return this;
    }

    /** Accepted; not applied. */
    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    /** Accepted; not applied. */
    public OptionsPickerBuilder setTextColorCenter(int color) {
        return this;
    }

    /** Whether touching outside the dialog dismisses it (default true). */
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        settings.outSideCancelable = cancelable;
        return this;
    }

    /** Whether each of the three columns wraps around. */
    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        settings.cyclic1 = cyclic1;
        settings.cyclic2 = cyclic2;
        settings.cyclic3 = cyclic3;
        return this;
    }

    /** The index column 1 opens on. */
    public OptionsPickerBuilder setSelectOptions(int option1) {
        settings.option1 = option1;
        return this;
    }

    /** Inflates the app's layout in place of the top bar and hands it to the listener. */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener customListener) {
        settings.layoutRes = res;
        settings.customListener = customListener;
        return this;
    }

    /** Shows the picker inside this ViewGroup instead of a dialog. */
    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        settings.decorView = decorView;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<T>(settings, listener);
    }
}
