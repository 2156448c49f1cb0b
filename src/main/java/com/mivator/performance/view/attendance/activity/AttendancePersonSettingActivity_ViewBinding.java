/*
 * Looks up the activity's back and save views by id and assigns them to its fields, then clears
 * those fields again in unbind.
 */
package com.mivator.performance.view.attendance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class AttendancePersonSettingActivity_ViewBinding implements Unbinder {
    private AttendancePersonSettingActivity target;

    public AttendancePersonSettingActivity_ViewBinding(AttendancePersonSettingActivity target) {
        // This constructor searches the window's decor view, so the content view must already be
        // set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public AttendancePersonSettingActivity_ViewBinding(AttendancePersonSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has a different type.
        target.attendancePersonBack = Utils.findRequiredViewAsType(source, R.id.attendance_person_back, "field 'attendancePersonBack'", ImageView.class);
        target.attendancePersonSave = Utils.findRequiredViewAsType(source, R.id.attendance_person_save, "field 'attendancePersonSave'", TextView.class);
    }

    @Override
    public void unbind() {
        AttendancePersonSettingActivity target = this.target;
        // The target is set to null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attendancePersonBack = null;
        target.attendancePersonSave = null;
    }
}
