package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;

/**
 * Common part of this project's replacement for Android-PickerView (the library is served by no
 * registry; written from how this app calls it, not from the library). It holds the picker's view
 * and shows it either
 * <ul>
 *   <li>in an {@link android.app.Dialog} at the bottom of the screen (so Robolectric's
 *       {@code ShadowDialog.getLatestDialog()} finds it), or</li>
 *   <li>when the builder got {@code setDecorView(ViewGroup)}, added to that ViewGroup on
 *       {@code show()} and removed from it on {@code dismiss()}.</li>
 * </ul>
 * Without a custom layout the view has a top bar: a cancel button (id {@link #ID_CANCEL}, tag
 * {@value #TAG_CANCEL}), a title (id {@link #ID_TITLE}, tag {@value #TAG_TITLE}) and a confirm
 * button (id {@link #ID_SUBMIT}, tag {@value #TAG_SUBMIT}); under it the row of pickers
 * ({@link android.widget.NumberPicker}s, see the subclasses for their ids and tags). Confirm
 * hands the selection to the listener and dismisses; cancel only dismisses.
 * <p>
 * With {@code setLayoutRes(layout, customListener)} the app's layout is inflated instead of the
 * top bar; the picker row goes into the ViewGroup of that layout tagged {@value #TAG_WHEELS} if
 * there is one, else under the layout. The inflated view is handed to
 * {@link CustomListener#customLayout(View)}; the app then wires its own buttons (e.g. calling
 * {@code returnData()} and {@code dismiss()}).
 */
public abstract class BasePickerView {
    /** Ids of the confirm / cancel buttons and the title (outside the app's 0x7f.. id range). */
    public static final int ID_SUBMIT = 0x0b1c0001;
    public static final int ID_CANCEL = 0x0b1c0002;
    public static final int ID_TITLE = 0x0b1c0003;
    public static final String TAG_SUBMIT = "pickerview_submit";
    public static final String TAG_CANCEL = "pickerview_cancel";
    public static final String TAG_TITLE = "pickerview_title";
    /** Tag of the ViewGroup in a custom layout that receives the row of pickers. */
    public static final String TAG_WHEELS = "pickerview_wheels";

    /** What the builders collect (internal to this replacement). */
    public static class Settings {
        public final Context context;
        public String submitText = "确定";
        public String cancelText = "取消";
        public String titleText = "";
        public int submitColor;
        public int cancelColor;
        public int subCalSize;
        public int titleSize;
        public boolean outSideCancelable = true;
        public ViewGroup decorView;
        public int layoutRes;
        public CustomListener customListener;
        public boolean cyclic1;
        public boolean cyclic2;
        public boolean cyclic3;
        // time picker
        public boolean[] type = {true, true, true, true, true, true};
        public Calendar date;
        public Calendar rangeStart;
        public Calendar rangeEnd;
        public String[] labels;
        // options picker
        public int option1;

        public Settings(Context context) {
            this.context = context;
        }
    }

    protected final Settings settings;
    protected final Context context;
    private LinearLayout root;
    private Dialog dialog;

    protected BasePickerView(Settings settings) {
        this.settings = settings;
        this.context = settings.context;
    }

    /** Builds the whole view around the given row of pickers. */
    protected void initViews(View wheels) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);
        if (settings.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(settings.layoutRes, root, false);
            root.addView(custom);
            View holder = custom.findViewWithTag(TAG_WHEELS);
            if (holder instanceof ViewGroup) {
                ((ViewGroup) holder).addView(wheels);
            } else {
                root.addView(wheels);
            }
            if (settings.customListener != null) {
                settings.customListener.customLayout(custom);
            }
        } else {
            root.addView(topBar());
            root.addView(wheels);
        }
    }

    private View topBar() {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);

        Button cancel = new Button(context);
        cancel.setId(ID_CANCEL);
        cancel.setTag(TAG_CANCEL);
        cancel.setText(settings.cancelText);
        Button submit = new Button(context);
        submit.setId(ID_SUBMIT);
        submit.setTag(TAG_SUBMIT);
        submit.setText(settings.submitText);
        TextView title = new TextView(context);
        title.setId(ID_TITLE);
        title.setTag(TAG_TITLE);
        title.setGravity(Gravity.CENTER);
        title.setText(settings.titleText);

        if (settings.cancelColor != 0) {
            cancel.setTextColor(settings.cancelColor);
        }
        if (settings.submitColor != 0) {
            submit.setTextColor(settings.submitColor);
        }
        if (settings.subCalSize > 0) {
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.subCalSize);
            submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.subCalSize);
        }
        if (settings.titleSize > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.titleSize);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver(v);
                dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    /** Hands the current selection to the listener; {@code clicked} is the confirm button or null. */
    protected abstract void deliver(View clicked);

    public void show() {
        if (settings.decorView != null) {
            if (root.getParent() == null) {
                ViewGroup.LayoutParams lp;
                if (settings.decorView instanceof FrameLayout) {
                    lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                } else {
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                settings.decorView.addView(root, lp);
            }
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(settings.outSideCancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        ViewParent parent = root.getParent();
        if (settings.decorView != null && parent == settings.decorView) {
            settings.decorView.removeView(root);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Hands the pickers' current selection to the listener (the picker stays as it is). */
    public void returnData() {
        deliver(null);
    }
}
