/*
 * Connects the weekday-selection layout to the view fields of AttendanceWeekActivity, and later
 * disconnects them. The constructor finds each label, checkbox and row by resource id under a root
 * view and assigns it to the activity. unbind clears the same fields. The activity's click
 * listeners and its initial checkbox state depend on these fields, so binding must finish before
 * they run, and unbind is valid only once per binding.
 */
package com.mivator.performance.view.attendance.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class AttendanceWeekActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private AttendanceWeekActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be installed when
   * this runs.
   */
  public AttendanceWeekActivity_ViewBinding(AttendanceWeekActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Each lookup casts the found view to the stated class and
   * throws, naming the quoted field, if the id is missing or the view has a different type.
   */
  public AttendanceWeekActivity_ViewBinding(AttendanceWeekActivity target, View source) {
    this.target = target;

    target.attendanceWeekBack = Utils.findRequiredViewAsType(source, R.id.attendance_week_back, "field 'attendanceWeekBack'", ImageView.class);
    target.attendanceWeekSave = Utils.findRequiredViewAsType(source, R.id.attendance_week_save, "field 'attendanceWeekSave'", TextView.class);
    target.attendanceWeekMonText = Utils.findRequiredViewAsType(source, R.id.attendance_week_mon_text, "field 'attendanceWeekMonText'", TextView.class);
    // The day state views are cast to CheckBox. The activity reads isChecked and calls setChecked
    // on them, so their layout elements must be checkboxes.
    target.attendanceWeekMon = Utils.findRequiredViewAsType(source, R.id.attendance_week_mon, "field 'attendanceWeekMon'", CheckBox.class);
    target.attendanceWeekTueText = Utils.findRequiredViewAsType(source, R.id.attendance_week_tue_text, "field 'attendanceWeekTueText'", TextView.class);
    target.attendanceWeekTue = Utils.findRequiredViewAsType(source, R.id.attendance_week_tue, "field 'attendanceWeekTue'", CheckBox.class);
    target.attendanceWeekWedText = Utils.findRequiredViewAsType(source, R.id.attendance_week_wed_text, "field 'attendanceWeekWedText'", TextView.class);
    target.attendanceWeekWed = Utils.findRequiredViewAsType(source, R.id.attendance_week_wed, "field 'attendanceWeekWed'", CheckBox.class);
    target.attendanceWeekThuText = Utils.findRequiredViewAsType(source, R.id.attendance_week_thu_text, "field 'attendanceWeekThuText'", TextView.class);
    target.attendanceWeekThu = Utils.findRequiredViewAsType(source, R.id.attendance_week_thu, "field 'attendanceWeekThu'", CheckBox.class);
    target.attendanceWeekFriText = Utils.findRequiredViewAsType(source, R.id.attendance_week_fri_text, "field 'attendanceWeekFriText'", TextView.class);
    target.attendanceWeekFri = Utils.findRequiredViewAsType(source, R.id.attendance_week_fri, "field 'attendanceWeekFri'", CheckBox.class);
    target.attendanceWeekSatText = Utils.findRequiredViewAsType(source, R.id.attendance_week_sat_text, "field 'attendanceWeekSatText'", TextView.class);
    target.attendanceWeekSat = Utils.findRequiredViewAsType(source, R.id.attendance_week_sat, "field 'attendanceWeekSat'", CheckBox.class);
    target.attendanceWeekSunText = Utils.findRequiredViewAsType(source, R.id.attendance_week_sun_text, "field 'attendanceWeekSunText'", TextView.class);
    target.attendanceWeekSun = Utils.findRequiredViewAsType(source, R.id.attendance_week_sun, "field 'attendanceWeekSun'", CheckBox.class);
    // The seven row layouts are bound separately from the checkboxes, because the activity
    // attaches its toggle listeners to the rows.
    target.attendanceWeekMonRl = Utils.findRequiredViewAsType(source, R.id.attendance_week_mon_rl, "field 'attendanceWeekMonRl'", RelativeLayout.class);
    target.attendanceWeekTueRl = Utils.findRequiredViewAsType(source, R.id.attendance_week_tue_rl, "field 'attendanceWeekTueRl'", RelativeLayout.class);
    target.attendanceWeekWedRl = Utils.findRequiredViewAsType(source, R.id.attendance_week_wed_rl, "field 'attendanceWeekWedRl'", RelativeLayout.class);
    target.attendanceWeekThuRl = Utils.findRequiredViewAsType(source, R.id.attendance_week_thu_rl, "field 'attendanceWeekThuRl'", RelativeLayout.class);
    target.attendanceWeekFriRl = Utils.findRequiredViewAsType(source, R.id.attendance_week_fri_rl, "field 'attendanceWeekFriRl'", RelativeLayout.class);
    target.attendanceWeekSatRl = Utils.findRequiredViewAsType(source, R.id.attendance_week_sat_rl, "field 'attendanceWeekSatRl'", RelativeLayout.class);
    target.attendanceWeekSunRl = Utils.findRequiredViewAsType(source, R.id.attendance_week_sun_rl, "field 'attendanceWeekSunRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clears the target field before nulling the views. A repeated call then hits the null check
    // and throws instead of running twice.
    AttendanceWeekActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases all 23 view references set by the constructor, so the activity keeps none of this
    // layout's views.
    target.attendanceWeekBack = null;
    target.attendanceWeekSave = null;
    target.attendanceWeekMonText = null;
    target.attendanceWeekMon = null;
    target.attendanceWeekTueText = null;
    target.attendanceWeekTue = null;
    target.attendanceWeekWedText = null;
    target.attendanceWeekWed = null;
    target.attendanceWeekThuText = null;
    target.attendanceWeekThu = null;
    target.attendanceWeekFriText = null;
    target.attendanceWeekFri = null;
    target.attendanceWeekSatText = null;
    target.attendanceWeekSat = null;
    target.attendanceWeekSunText = null;
    target.attendanceWeekSun = null;
    target.attendanceWeekMonRl = null;
    target.attendanceWeekTueRl = null;
    target.attendanceWeekWedRl = null;
    target.attendanceWeekThuRl = null;
    target.attendanceWeekFriRl = null;
    target.attendanceWeekSatRl = null;
    target.attendanceWeekSunRl = null;
  }
}
