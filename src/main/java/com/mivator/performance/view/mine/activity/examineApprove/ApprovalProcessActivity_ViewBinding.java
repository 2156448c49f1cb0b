/*
 * Points the activity's title bar and list fields at views looked up by id in a given root view,
 * and nulls them again in unbind.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ApprovalProcessActivity_ViewBinding implements Unbinder {
  private ApprovalProcessActivity target;

  @UiThread
  public ApprovalProcessActivity_ViewBinding(ApprovalProcessActivity target) {
    // With no root given, lookups run against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalProcessActivity_ViewBinding(ApprovalProcessActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // that error message.
    target.processTitle = Utils.findRequiredViewAsType(source, R.id.approval_process_title, "field 'processTitle'", TitleBarView.class);
    target.processListView = Utils.findRequiredViewAsType(source, R.id.approval_process_listView, "field 'processListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ApprovalProcessActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.processTitle = null;
    target.processListView = null;
  }
}
