/*
 * Binds the unusual-attendance activity's back button, title and expandable list fields to their
 * layout views, and clears them again on unbind.
 */
package com.mivator.performance.view.attendance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class UnusualAttendanceActivity_ViewBinding implements Unbinder {
    private UnusualAttendanceActivity target;

    @UiThread
    public UnusualAttendanceActivity_ViewBinding(UnusualAttendanceActivity target) {
        // Without an explicit source view, the window's decor view is searched, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnusualAttendanceActivity_ViewBinding(UnusualAttendanceActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes ButterKnife throw
        // an error that names the field.
        target.unusualAttendanceBack = Utils.findRequiredViewAsType(source, R.id.unusual_attendance_back, "field 'unusualAttendanceBack'", ImageView.class);
        target.unusualAttendanceTitle = Utils.findRequiredViewAsType(source, R.id.unusual_attendance_title, "field 'unusualAttendanceTitle'", TextView.class);
        target.unusualAttendanceElv = Utils.findRequiredViewAsType(source, R.id.unusual_attendance_elv, "field 'unusualAttendanceElv'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnusualAttendanceActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.unusualAttendanceBack = null;
        target.unusualAttendanceTitle = null;
        target.unusualAttendanceElv = null;
    }
}
