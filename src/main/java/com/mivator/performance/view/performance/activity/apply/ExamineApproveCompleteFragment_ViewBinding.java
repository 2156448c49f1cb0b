/*
 * Finds the four views ExamineApproveCompleteFragment uses (the list, the refresh layout, the
 * search row and approveView) in the fragment's root view and assigns them to its fields. unbind
 * clears them again and may run only once.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;

public class ExamineApproveCompleteFragment_ViewBinding implements Unbinder {
  private ExamineApproveCompleteFragment target;

  /**
   * source is the fragment's inflated root. Each lookup throws if the id is missing, and the typed
   * lookups also throw if the view has the wrong class.
   */
  public ExamineApproveCompleteFragment_ViewBinding(ExamineApproveCompleteFragment target,
      View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.examine_approve_record_listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.examine_approve_record_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recordSearch = Utils.findRequiredViewAsType(source, R.id.examine_approve_record_search, "field 'recordSearch'", RelativeLayout.class);
    // An untyped lookup, since the fragment uses approveView only as a plain View whose visibility
    // it sets.
    target.approveView = Utils.findRequiredView(source, R.id.examine_approve_view, "field 'approveView'");
  }

  @Override
  public void unbind() {
    ExamineApproveCompleteFragment target = this.target;
    // A repeated unbind throws, so the fragment's Unbinder must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.recordSearch = null;
    target.approveView = null;
  }
}
