/*
 * Connects the attendance-time screen's layout to the view fields of AttendanceTimeActivity, and
 * later disconnects them. The constructor looks up each view by its resource id under a root view
 * and stores it in the matching activity field. unbind then sets every one of those fields back to
 * null. Binding has to happen before the activity uses the fields. unbind may run only once per
 * binding, because a second call throws.
 */
package com.mivator.performance.view.attendance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class AttendanceTimeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is held only until unbind, which sets it to null so
   * that any later unbind call can tell the bindings are already cleared.
   */
  private AttendanceTimeActivity target;

  /**
   * Uses the window's decor view as the lookup root. The activity's content view must already be
   * set when this runs, or the required lookups below fail.
   */
  public AttendanceTimeActivity_ViewBinding(AttendanceTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Each lookup finds the view by id and casts it to the
   * given class. If the id is missing or the view has another type, it throws, and the message
   * uses the quoted field name. A layout change that drops or retypes one of these ids therefore
   * fails here, at binding time, rather than later.
   */
  public AttendanceTimeActivity_ViewBinding(AttendanceTimeActivity target, View source) {
    this.target = target;

    target.attendanceTimeBack = Utils.findRequiredViewAsType(source, R.id.attendance_time_back, "field 'attendanceTimeBack'", ImageView.class);
    target.attendanceTimeGoWork = Utils.findRequiredViewAsType(source, R.id.attendance_time_goWork, "field 'attendanceTimeGoWork'", TextView.class);
    target.attendanceTimeGoWorkRl = Utils.findRequiredViewAsType(source, R.id.attendance_time_goWorkRl, "field 'attendanceTimeGoWorkRl'", RelativeLayout.class);
    target.attendanceTimeOffWork = Utils.findRequiredViewAsType(source, R.id.attendance_time_offWork, "field 'attendanceTimeOffWork'", TextView.class);
    target.attendanceTimeOffWorkRl = Utils.findRequiredViewAsType(source, R.id.attendance_time_offWorkRl, "field 'attendanceTimeOffWorkRl'", RelativeLayout.class);
    // The noon-break and holiday controls are cast to Switch. Their layout elements must be Switch
    // views, or binding fails.
    target.attendanceTimeNoonBreakSwitch = Utils.findRequiredViewAsType(source, R.id.attendance_time_noonBreakSwitch, "field 'attendanceTimeNoonBreakSwitch'", Switch.class);
    target.attendanceTimeNoonBreakRl = Utils.findRequiredViewAsType(source, R.id.attendance_time_noonBreakRl, "field 'attendanceTimeNoonBreakRl'", RelativeLayout.class);
    target.attendanceTimeNoonBreakStartTime = Utils.findRequiredViewAsType(source, R.id.attendance_time_noonBreakStartTime, "field 'attendanceTimeNoonBreakStartTime'", TextView.class);
    target.attendanceTimeNoonBreakStartTimeRl = Utils.findRequiredViewAsType(source, R.id.attendance_time_noonBreakStartTimeRl, "field 'attendanceTimeNoonBreakStartTimeRl'", RelativeLayout.class);
    target.attendanceTimeNoonBreakEndTime = Utils.findRequiredViewAsType(source, R.id.attendance_time_noonBreakEndTime, "field 'attendanceTimeNoonBreakEndTime'", TextView.class);
    target.attendanceTimeNoonBreakEndTimeRl = Utils.findRequiredViewAsType(source, R.id.attendance_time_noonBreakEndTimeRl, "field 'attendanceTimeNoonBreakEndTimeRl'", RelativeLayout.class);
    target.attendanceTimeTotalWorkTime = Utils.findRequiredViewAsType(source, R.id.attendance_time_totalWorkTime, "field 'attendanceTimeTotalWorkTime'", TextView.class);
    target.attendanceTimeAttendanceDate = Utils.findRequiredViewAsType(source, R.id.attendance_time_attendanceDate, "field 'attendanceTimeAttendanceDate'", TextView.class);
    target.attendanceTimeAttendanceDateRl = Utils.findRequiredViewAsType(source, R.id.attendance_time_attendanceDateRl, "field 'attendanceTimeAttendanceDateRl'", RelativeLayout.class);
    target.attendanceTimeSpecialDate = Utils.findRequiredViewAsType(source, R.id.attendance_time_specialDate, "field 'attendanceTimeSpecialDate'", TextView.class);
    target.attendanceTimeSpecialDateRl = Utils.findRequiredViewAsType(source, R.id.attendance_time_specialDateRl, "field 'attendanceTimeSpecialDateRl'", RelativeLayout.class);
    target.attendanceTimeSetDateDes = Utils.findRequiredViewAsType(source, R.id.attendance_time_setDateDes, "field 'attendanceTimeSetDateDes'", TextView.class);
    target.attendanceTimeHolidaySwitch = Utils.findRequiredViewAsType(source, R.id.attendance_time_holidaySwitch, "field 'attendanceTimeHolidaySwitch'", Switch.class);
    target.attendanceTimeHolidayRl = Utils.findRequiredViewAsType(source, R.id.attendance_time_holidayRl, "field 'attendanceTimeHolidayRl'", RelativeLayout.class);
    target.attendanceTimeAbsenteeism = Utils.findRequiredViewAsType(source, R.id.attendance_time_absenteeism, "field 'attendanceTimeAbsenteeism'", TextView.class);
    target.attendanceTimeAbsenteeismRl = Utils.findRequiredViewAsType(source, R.id.attendance_time_absenteeismRl, "field 'attendanceTimeAbsenteeismRl'", RelativeLayout.class);
    // The save control must be a Button in the layout. This is the last lookup, so every required
    // view has been found once the constructor returns.
    target.attendanceTimeSaveBtn = Utils.findRequiredViewAsType(source, R.id.attendance_time_save_btn, "field 'attendanceTimeSaveBtn'", Button.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local and clears the field before releasing the views. The first
    // call clears everything; any repeated call reaches the null check and throws.
    AttendanceTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the binding set on the activity, in the same order the
    // constructor assigned them. After this, views of the old layout are no longer reachable
    // through these fields.
    target.attendanceTimeBack = null;
    target.attendanceTimeGoWork = null;
    target.attendanceTimeGoWorkRl = null;
    target.attendanceTimeOffWork = null;
    target.attendanceTimeOffWorkRl = null;
    target.attendanceTimeNoonBreakSwitch = null;
    target.attendanceTimeNoonBreakRl = null;
    target.attendanceTimeNoonBreakStartTime = null;
    target.attendanceTimeNoonBreakStartTimeRl = null;
    target.attendanceTimeNoonBreakEndTime = null;
    target.attendanceTimeNoonBreakEndTimeRl = null;
    target.attendanceTimeTotalWorkTime = null;
    target.attendanceTimeAttendanceDate = null;
    target.attendanceTimeAttendanceDateRl = null;
    target.attendanceTimeSpecialDate = null;
    target.attendanceTimeSpecialDateRl = null;
    target.attendanceTimeSetDateDes = null;
    target.attendanceTimeHolidaySwitch = null;
    target.attendanceTimeHolidayRl = null;
    target.attendanceTimeAbsenteeism = null;
    target.attendanceTimeAbsenteeismRl = null;
    target.attendanceTimeSaveBtn = null;
  }
}
