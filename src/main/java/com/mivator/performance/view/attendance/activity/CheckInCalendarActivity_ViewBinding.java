/*
 * Connects the check-in calendar screen's widgets to the fields of a CheckInCalendarActivity and
 * later disconnects them. The single-argument constructor searches the activity window's decor
 * view, and the two-argument one searches whatever root view it is given. Each lookup by resource
 * id throws at once, naming the field, if the view is missing or has the wrong class, so
 * construction either fills all eleven fields or fails. After one call to unbind, the activity's
 * bound references are all null.
 */
package com.mivator.performance.view.attendance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.NewCalendar;
import com.mivator.performance.view.widget.NoScrollListView;

public class CheckInCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private CheckInCalendarActivity target;

  @UiThread
  public CheckInCalendarActivity_ViewBinding(CheckInCalendarActivity target) {
    // Uses the whole window's decor view as the search root, so ids anywhere in the activity's
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInCalendarActivity_ViewBinding(CheckInCalendarActivity target, View source) {
    this.target = target;

    target.checkInCalendarBack = Utils.findRequiredViewAsType(source, R.id.check_in_calendar_back, "field 'checkInCalendarBack'", ImageView.class);
    target.checkInCalendarRank = Utils.findRequiredViewAsType(source, R.id.check_in_calendar_rank, "field 'checkInCalendarRank'", TextView.class);
    target.checkInCalendarTime = Utils.findRequiredViewAsType(source, R.id.check_in_calendar_time, "field 'checkInCalendarTime'", TextView.class);
    target.checkInCalendarMonthStatistics = Utils.findRequiredViewAsType(source, R.id.check_in_calendar_month_statistics, "field 'checkInCalendarMonthStatistics'", TextView.class);
    target.checkInCalendarCalendarView = Utils.findRequiredViewAsType(source, R.id.check_in_calendar_calendarView, "field 'checkInCalendarCalendarView'", NewCalendar.class);
    target.checkInCalendarToday = Utils.findRequiredViewAsType(source, R.id.check_in_calendar_today, "field 'checkInCalendarToday'", TextView.class);
    // Kept as a plain View: findRequiredView does no class check, so a widget of any type with
    // this id is accepted.
    target.checkInCalendarTodayLine = Utils.findRequiredView(source, R.id.check_in_calendar_today_line, "field 'checkInCalendarTodayLine'");
    target.checkInCalendarTodayRecord = Utils.findRequiredViewAsType(source, R.id.check_in_calendar_today_record, "field 'checkInCalendarTodayRecord'", LinearLayout.class);
    // The field name differs from its id, which ends in today_noCheckIn; the quoted text used in
    // the error message follows the field name.
    target.checkInNoCheckIn = Utils.findRequiredViewAsType(source, R.id.check_in_calendar_today_noCheckIn, "field 'checkInNoCheckIn'", RelativeLayout.class);
    target.checkInCalendarApply = Utils.findRequiredViewAsType(source, R.id.check_in_calendar_apply, "field 'checkInCalendarApply'", TextView.class);
    target.checkInCalendarTodayList = Utils.findRequiredViewAsType(source, R.id.check_in_calendar_today_list, "field 'checkInCalendarTodayList'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInCalendarActivity target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields makes any later unbind throw instead of
    // touching the activity again.
    this.target = null;

    // Nulls every field the constructor filled, so the activity stops holding its views after
    // unbind.
    target.checkInCalendarBack = null;
    target.checkInCalendarRank = null;
    target.checkInCalendarTime = null;
    target.checkInCalendarMonthStatistics = null;
    target.checkInCalendarCalendarView = null;
    target.checkInCalendarToday = null;
    target.checkInCalendarTodayLine = null;
    target.checkInCalendarTodayRecord = null;
    target.checkInNoCheckIn = null;
    target.checkInCalendarApply = null;
    target.checkInCalendarTodayList = null;
  }
}
