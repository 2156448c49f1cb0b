/*
 * Points ApprovalProcessDetailActivity's five view fields at views found by id in a root view, and
 * nulls them again in unbind. There is only a two-argument constructor, so the caller must pass
 * the inflated root, as onCreateView does with rootView.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class ApprovalProcessDetailActivity_ViewBinding implements Unbinder {
  private ApprovalProcessDetailActivity target;

  @UiThread
  public ApprovalProcessDetailActivity_ViewBinding(ApprovalProcessDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the given root or the view has another type, so
    // the root must be the inflated detail layout.
    target.processText = Utils.findRequiredViewAsType(source, R.id.approval_process_text, "field 'processText'", TextView.class);
    target.processRel = Utils.findRequiredViewAsType(source, R.id.approval_process_rel, "field 'processRel'", RelativeLayout.class);
    target.textDetail = Utils.findRequiredViewAsType(source, R.id.approval_process_text_detail, "field 'textDetail'", TextView.class);
    target.processListView = Utils.findRequiredViewAsType(source, R.id.approval_process_listView, "field 'processListView'", ListView.class);
    target.processAdd = Utils.findRequiredViewAsType(source, R.id.approval_process_add, "field 'processAdd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Once unbind has run the target is null, and calling unbind again throws.
    ApprovalProcessDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.processText = null;
    target.processRel = null;
    target.textDetail = null;
    target.processListView = null;
    target.processAdd = null;
  }
}
