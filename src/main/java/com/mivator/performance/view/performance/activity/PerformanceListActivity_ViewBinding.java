/*
 * Finds the back arrow and the title bar of a PerformanceListActivity by id, stores them in its
 * fields, and nulls them again on unbind. The one-argument constructor searches the window's decor
 * view. Each lookup throws, naming the field, if the view is missing or has another type.
 */
package com.mivator.performance.view.performance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class PerformanceListActivity_ViewBinding implements Unbinder {
  private PerformanceListActivity target;

  @UiThread
  public PerformanceListActivity_ViewBinding(PerformanceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerformanceListActivity_ViewBinding(PerformanceListActivity target, View source) {
    this.target = target;

    target.sheetBack = Utils.findRequiredViewAsType(source, R.id.sheet_back, "field 'sheetBack'", ImageView.class);
    target.performanceListTitle = Utils.findRequiredViewAsType(source, R.id.performance_list_title, "field 'performanceListTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceListActivity target = this.target;
    // Clearing target first makes any repeated unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sheetBack = null;
    target.performanceListTitle = null;
  }
}
