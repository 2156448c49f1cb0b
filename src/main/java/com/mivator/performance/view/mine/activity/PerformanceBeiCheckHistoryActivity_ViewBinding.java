/*
 * Binds this history screen's title bar and line chart into the activity's fields and nulls them
 * on unbind. It uses the same two view ids as the score history binding.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class PerformanceBeiCheckHistoryActivity_ViewBinding implements Unbinder {
  private PerformanceBeiCheckHistoryActivity target;

  /**
   * Looks the views up under the window's decor view, so the activity's content must already be
   * set when this runs.
   */
  public PerformanceBeiCheckHistoryActivity_ViewBinding(PerformanceBeiCheckHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PerformanceBeiCheckHistoryActivity_ViewBinding(PerformanceBeiCheckHistoryActivity target,
      View source) {
    this.target = target;

    target.listTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_performance_bei_check_list_title, "field 'listTitle'", TitleBarView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    PerformanceBeiCheckHistoryActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listTitle = null;
    target.lineChart = null;
  }
}
