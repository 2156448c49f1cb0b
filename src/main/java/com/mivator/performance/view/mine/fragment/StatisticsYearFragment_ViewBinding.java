/*
 * Connects StatisticsYearFragment.yearListView to the performance_statistics_year_list view when
 * the fragment binds, and clears it on unbind.
 */
package com.mivator.performance.view.mine.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class StatisticsYearFragment_ViewBinding implements Unbinder {
  private StatisticsYearFragment target;

  public StatisticsYearFragment_ViewBinding(StatisticsYearFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field if the view is missing or is not a ListView.
    target.yearListView = Utils.findRequiredViewAsType(source, R.id.performance_statistics_year_list, "field 'yearListView'", ListView.class);
  }

  @Override
  public void unbind() {
    StatisticsYearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled, a second unbind throws.
    this.target = null;

    target.yearListView = null;
  }
}
