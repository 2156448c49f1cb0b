/*
 * Connects the approval activity's six annotated view fields to the views in its layout and clears
 * them again on unbind. The one-argument constructor searches the window's decor view; the other
 * searches any root view it is given.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ExamineApproveMainActivity_ViewBinding implements Unbinder {
  private ExamineApproveMainActivity target;

  @UiThread
  public ExamineApproveMainActivity_ViewBinding(ExamineApproveMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamineApproveMainActivity_ViewBinding(ExamineApproveMainActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is missing or the view has
    // another type, so a layout change shows up at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.examine_approve_title, "field 'title'", TitleBarView.class);
    target.unfinished = Utils.findRequiredViewAsType(source, R.id.examine_approve_unfinished, "field 'unfinished'", TextView.class);
    target.tabDividerUnfinished = Utils.findRequiredView(source, R.id.tab_divider_unfinished, "field 'tabDividerUnfinished'");
    target.compelete = Utils.findRequiredViewAsType(source, R.id.examine_approve_compelete, "field 'compelete'", TextView.class);
    target.tabDividerCompelete = Utils.findRequiredView(source, R.id.tab_divider_compelete, "field 'tabDividerCompelete'");
    target.yuanHint = Utils.findRequiredViewAsType(source, R.id.yuan_hint02, "field 'yuanHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineApproveMainActivity target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.unfinished = null;
    target.tabDividerUnfinished = null;
    target.compelete = null;
    target.tabDividerCompelete = null;
    target.yuanHint = null;
  }
}
