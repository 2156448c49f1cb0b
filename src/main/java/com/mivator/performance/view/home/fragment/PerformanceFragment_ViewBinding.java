/*
 * Connects PerformanceFragment's widget fields to views in the inflated layout and clears them
 * again on unbind. The constructor looks up each required view by id and type, and unbind nulls
 * the same fields. PerformanceFragment gets this object from ButterKnife.bind in onCreateView and
 * calls unbind in onDestroyView.
 */
package com.mivator.performance.view.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class PerformanceFragment_ViewBinding implements Unbinder {
  private PerformanceFragment target;

  public PerformanceFragment_ViewBinding(PerformanceFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing or wrongly typed view fails here, with the quoted field
    // name in the message.
    target.performanceTitle = Utils.findRequiredViewAsType(source, R.id.fragment_performance_title, "field 'performanceTitle'", TitleBarView.class);
    target.performanceListView = Utils.findRequiredViewAsType(source, R.id.fragment_performance_listView, "field 'performanceListView'", ListView.class);
    target.homeHeader = Utils.findRequiredViewAsType(source, R.id.home_header, "field 'homeHeader'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.performance_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.newIssue = Utils.findRequiredViewAsType(source, R.id.new_issue, "field 'newIssue'", ImageView.class);
  }

  @Override
  public void unbind() {
    PerformanceFragment target = this.target;
    // A second unbind on the same object throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.performanceTitle = null;
    target.performanceListView = null;
    target.homeHeader = null;
    target.refreshLayout = null;
    target.newIssue = null;
  }
}
