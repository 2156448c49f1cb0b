/*
 * Looks up the six views of a performance interview list screen and stores them in fields of a
 * PerformanceInterviewListActivity, then clears those fields again on request. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches any
 * root view it is given. Both must run on the UI thread, after the layout holding these ids has
 * been inflated. unbind nulls the stored target before clearing the fields, so a second call
 * throws instead of quietly doing nothing.
 */
package com.mivator.performance.view.performance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;

public class PerformanceInterviewListActivity_ViewBinding implements Unbinder {
  private PerformanceInterviewListActivity target;

  @UiThread
  public PerformanceInterviewListActivity_ViewBinding(PerformanceInterviewListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerformanceInterviewListActivity_ViewBinding(PerformanceInterviewListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class, and it
    // names the field in the message. A layout edit that drops or retypes one of these views
    // therefore fails here at bind time, not later when the field is used.
    target.performanceInterviewBack = Utils.findRequiredViewAsType(source, R.id.performance_interview_back, "field 'performanceInterviewBack'", ImageView.class);
    target.performanceInterviewTable = Utils.findRequiredViewAsType(source, R.id.performance_interview_table, "field 'performanceInterviewTable'", TextView.class);
    target.performanceInterviewSearch = Utils.findRequiredViewAsType(source, R.id.performance_interview_search, "field 'performanceInterviewSearch'", EditText.class);
    target.performanceInterviewRv = Utils.findRequiredViewAsType(source, R.id.performance_interview_rv, "field 'performanceInterviewRv'", RecyclerView.class);
    target.performanceInterviewAdd = Utils.findRequiredViewAsType(source, R.id.performance_interview_add, "field 'performanceInterviewAdd'", ImageButton.class);
    target.performanceInterviewRefreshLayout = Utils.findRequiredViewAsType(source, R.id.performance_interview_refreshLayout, "field 'performanceInterviewRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceInterviewListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.performanceInterviewBack = null;
    target.performanceInterviewTable = null;
    target.performanceInterviewSearch = null;
    target.performanceInterviewRv = null;
    target.performanceInterviewAdd = null;
    target.performanceInterviewRefreshLayout = null;
  }
}
