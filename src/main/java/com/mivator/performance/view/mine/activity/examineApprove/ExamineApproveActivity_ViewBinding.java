/*
 * Finds the title bar and the process list of the approval list screen by id and assigns them to
 * the activity's bound fields. unbind sets those fields back to null. The one-argument constructor
 * searches the window decor view, so the content view must already be set.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ExamineApproveActivity_ViewBinding implements Unbinder {
  private ExamineApproveActivity target;

  @UiThread
  public ExamineApproveActivity_ViewBinding(ExamineApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamineApproveActivity_ViewBinding(ExamineApproveActivity target, View source) {
    this.target = target;

    target.approveTitle = Utils.findRequiredViewAsType(source, R.id.examine_approve_title, "field 'approveTitle'", TitleBarView.class);
    target.processListView = Utils.findRequiredViewAsType(source, R.id.approval_process_listView, "field 'processListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineApproveActivity target = this.target;
    // The first unbind clears target, so calling unbind again throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.approveTitle = null;
    target.processListView = null;
  }
}
