package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small working replacement for ZLoading's loading dialog (library not served by any registry),
 * written from how this app calls it. {@link #show()} shows an {@link android.app.Dialog} (found by
 * Robolectric's {@code ShadowDialog.getLatestDialog()}) holding a spinner (tag
 * {@value #TAG_PROGRESS}) and the hint text (a TextView tagged {@value #TAG_HINT}).
 * {@link #dismiss()} may be called from any thread (the app calls it from a Timer thread): the
 * dialog's own handler moves it to the main thread.
 */
public class ZLoadingDialog {
    public static final String TAG_HINT = "zloading_hint";
    public static final String TAG_PROGRESS = "zloading_progress";

    private final Context context;
    private int loadingColor = Color.BLACK;
    private String hintText = "";
    private float hintTextSize = -1;
    private boolean canceledOnTouchOutside = true;
    private volatile Dialog dialog;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    /** The animation type; the stand-in always shows a plain spinner. */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        this.loadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        this.hintText = text;
        return this;
    }

    /** Hint text size in sp. */
    public ZLoadingDialog setHintTextSize(float size) {
        this.hintTextSize = size;
        return this;
    }

    public ZLoadingDialog setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        return this;
    }

    public Dialog show() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(Color.WHITE);

        ProgressBar spinner = new ProgressBar(context);
        spinner.setTag(TAG_PROGRESS);
        spinner.setIndeterminate(true);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(loadingColor));
        content.addView(spinner);

        TextView hint = new TextView(context);
        hint.setTag(TAG_HINT);
        hint.setText(hintText);
        hint.setTextColor(loadingColor);
        if (hintTextSize > 0) {
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize);
        }
        hint.setGravity(Gravity.CENTER);
        content.addView(hint);

        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(content);
        d.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog = d;
        d.show();
        return d;
    }

    public void dismiss() {
        Dialog d = dialog;
        if (d != null) {
            d.dismiss();
        }
    }
}
