/*
 * Connects PerformanceMessageActivity's three view fields to views found by id in a source view,
 * and clears them again on unbind. Each lookup fails with an exception naming the field when the
 * id is absent or the view has another type.
 */
package com.mivator.performance.view.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;

public class PerformanceMessageActivity_ViewBinding implements Unbinder {
  private PerformanceMessageActivity target;

  public PerformanceMessageActivity_ViewBinding(PerformanceMessageActivity target) {
    // Searches the activity window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PerformanceMessageActivity_ViewBinding(PerformanceMessageActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.performance_message_back, "field 'back'", ImageView.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.performance_message_content, "field 'contentRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.performance_message_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PerformanceMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of silently running
    // again.
    this.target = null;

    target.back = null;
    target.contentRv = null;
    target.refreshLayout = null;
  }
}
