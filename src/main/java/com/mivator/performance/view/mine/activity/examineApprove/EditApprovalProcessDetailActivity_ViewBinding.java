/*
 * Looks up six views of the approval process detail screen by resource id, stores them in the
 * activity's package-visible fields, and sets those same fields back to null on unbind. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any root view it is given. Each lookup throws an exception naming the field if the id
 * is missing from the layout or the view has a different type, so the content view must be
 * inflated before binding.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class EditApprovalProcessDetailActivity_ViewBinding implements Unbinder {
  private EditApprovalProcessDetailActivity target;

  @UiThread
  public EditApprovalProcessDetailActivity_ViewBinding(EditApprovalProcessDetailActivity target) {
    // The decor view is used as the search root, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditApprovalProcessDetailActivity_ViewBinding(EditApprovalProcessDetailActivity target,
      View source) {
    this.target = target;

    target.processText = Utils.findRequiredViewAsType(source, R.id.approval_process_text, "field 'processText'", TextView.class);
    target.processListView = Utils.findRequiredViewAsType(source, R.id.approval_process_listView, "field 'processListView'", ListView.class);
    target.processAdd = Utils.findRequiredViewAsType(source, R.id.approval_process_add, "field 'processAdd'", LinearLayout.class);
    target.mapTitle = Utils.findRequiredViewAsType(source, R.id.activity_edit_map_title, "field 'mapTitle'", TitleBarView.class);
    target.processRel = Utils.findRequiredViewAsType(source, R.id.approval_process_rel, "field 'processRel'", LinearLayout.class);
    target.textDetail = Utils.findRequiredViewAsType(source, R.id.approval_process_text_detail, "field 'textDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditApprovalProcessDetailActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here; each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.processText = null;
    target.processListView = null;
    target.processAdd = null;
    target.mapTitle = null;
    target.processRel = null;
    target.textDetail = null;
  }
}
