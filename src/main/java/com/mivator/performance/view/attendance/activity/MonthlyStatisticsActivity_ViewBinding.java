/*
 * Assigns the back icon, the month label and the expandable list of the monthly statistics screen
 * from the inflated layout into the activity's fields, and nulls them again on unbind.
 */
package com.mivator.performance.view.attendance.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class MonthlyStatisticsActivity_ViewBinding implements Unbinder {
  private MonthlyStatisticsActivity target;

  public MonthlyStatisticsActivity_ViewBinding(MonthlyStatisticsActivity target) {
    // The single-argument form searches the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MonthlyStatisticsActivity_ViewBinding(MonthlyStatisticsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears in that error message.
    target.checkInMonthlyStatisticsBack = Utils.findRequiredViewAsType(source, R.id.check_in_monthly_statistics_back, "field 'checkInMonthlyStatisticsBack'", ImageView.class);
    target.checkInMonthlyStatisticsTime = Utils.findRequiredViewAsType(source, R.id.check_in_monthly_statistics_time, "field 'checkInMonthlyStatisticsTime'", TextView.class);
    target.checkInMonthlyStatisticsElv = Utils.findRequiredViewAsType(source, R.id.check_in_monthly_statistics_elv, "field 'checkInMonthlyStatisticsElv'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    MonthlyStatisticsActivity target = this.target;
    // A second unbind throws. target is cleared first so this binding no longer references the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkInMonthlyStatisticsBack = null;
    target.checkInMonthlyStatisticsTime = null;
    target.checkInMonthlyStatisticsElv = null;
  }
}
