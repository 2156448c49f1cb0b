/*
 * Binds the history screen's title bar and line chart from its layout into the activity's fields,
 * and nulls them on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. unbind works once: a second call finds target cleared and
 * throws.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class PartmentScoreHistoryActivity_ViewBinding implements Unbinder {
  private PartmentScoreHistoryActivity target;

  public PartmentScoreHistoryActivity_ViewBinding(PartmentScoreHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartmentScoreHistoryActivity_ViewBinding(PartmentScoreHistoryActivity target, View source) {
    this.target = target;

    target.listTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_performance_bei_check_list_title, "field 'listTitle'", TitleBarView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    PartmentScoreHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listTitle = null;
    target.lineChart = null;
  }
}
