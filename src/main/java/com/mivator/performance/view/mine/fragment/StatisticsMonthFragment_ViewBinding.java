/*
 * Binds StatisticsMonthFragment's monthListView to its ListView by ID and throws if the layout
 * lacks it. unbind clears the field once, and a second unbind throws.
 */
package com.mivator.performance.view.mine.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class StatisticsMonthFragment_ViewBinding implements Unbinder {
  private StatisticsMonthFragment target;

  public StatisticsMonthFragment_ViewBinding(StatisticsMonthFragment target, View source) {
    this.target = target;

    target.monthListView = Utils.findRequiredViewAsType(source, R.id.performance_statistics_month_list, "field 'monthListView'", ListView.class);
  }

  @Override
  public void unbind() {
    StatisticsMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthListView = null;
  }
}
