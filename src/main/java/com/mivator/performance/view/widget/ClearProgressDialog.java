/*
 * A ProgressDialog built with the CustomDialog style. It is shown with the load_progress_dialog
 * layout as its content and no dimming behind it. The static show overloads fill in defaults and
 * all end in the six-argument one.
 */
package com.mivator.performance.view.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.mivator.performance.R;

public class ClearProgressDialog extends ProgressDialog {

    public ClearProgressDialog(Context context) {
        super(context);
    }

    public ClearProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static ClearProgressDialog show(Context context, CharSequence title,
                                    CharSequence message) {
        // Defaults: not indeterminate here; the next overload then adds not cancelable and no
        // cancel listener.
        return show(context, title, message, false);
    }

    public static ClearProgressDialog show(Context context, CharSequence title,
                                    CharSequence message, boolean indeterminate) {
        return show(context, title, message, indeterminate, false, null);
    }

    public static ClearProgressDialog show(Context context, CharSequence title,
                                    CharSequence message, boolean indeterminate,
                                    boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        Activity a = (Activity) context;

        ClearProgressDialog dialog = new ClearProgressDialog(context, R.style.CustomDialog);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        // ProgressDialog builds its own content when it is first shown, so the custom layout is
        // set after show to replace it.
        dialog.setContentView(R.layout.load_progress_dialog);
        // A dim amount of 0 leaves the screen behind the dialog at full brightness.
        dialog.getWindow().setDimAmount(0);
        return dialog;
    }

}
