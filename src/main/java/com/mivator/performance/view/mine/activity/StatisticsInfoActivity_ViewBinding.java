package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

/**
 * Binds the title bar and the expandable result list of StatisticsInfoActivity.
 */
public class StatisticsInfoActivity_ViewBinding implements Unbinder {
  private StatisticsInfoActivity target;

  public StatisticsInfoActivity_ViewBinding(StatisticsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has another type.
   */
  public StatisticsInfoActivity_ViewBinding(StatisticsInfoActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.fragment_statistic_info_title, "field 'titleBarView'", TitleBarView.class);
    target.statisticsInfoList = Utils.findRequiredViewAsType(source, R.id.performance_statistics_info_list, "field 'statisticsInfoList'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    StatisticsInfoActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.statisticsInfoList = null;
  }
}
