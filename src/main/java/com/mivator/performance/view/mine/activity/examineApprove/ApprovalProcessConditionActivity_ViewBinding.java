/*
 * Points the nine view fields of ApprovalProcessConditionActivity at views found by id, and nulls
 * them again in unbind. The fields are the title bar, two text and row pairs, a time label, a date
 * edit box, a data row and a time-set label. The two-argument constructor does the lookups against
 * any root view, and the one-argument form uses the activity window's decor view. Each binding
 * object serves one target: after unbind its reference is null and another unbind throws.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ApprovalProcessConditionActivity_ViewBinding implements Unbinder {
  private ApprovalProcessConditionActivity target;

  @UiThread
  public ApprovalProcessConditionActivity_ViewBinding(ApprovalProcessConditionActivity target) {
    // Decor view lookup needs the activity's content view to be set first, or the required lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalProcessConditionActivity_ViewBinding(ApprovalProcessConditionActivity target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not the declared type, and the
    // string names the field in the message. A layout change therefore shows up here rather than
    // later as a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.approval_process_condition_title, "field 'title'", TitleBarView.class);
    target.relText = Utils.findRequiredViewAsType(source, R.id.approval_process_condition_rel_text, "field 'relText'", TextView.class);
    target.conditionRel = Utils.findRequiredViewAsType(source, R.id.approval_process_condition_rel, "field 'conditionRel'", RelativeLayout.class);
    target.relsText = Utils.findRequiredViewAsType(source, R.id.approval_process_condition_rels_text, "field 'relsText'", TextView.class);
    target.conditionRels = Utils.findRequiredViewAsType(source, R.id.approval_process_condition_rels, "field 'conditionRels'", RelativeLayout.class);
    target.conditionTime = Utils.findRequiredViewAsType(source, R.id.approval_process_condition_time, "field 'conditionTime'", TextView.class);
    target.conditionDate = Utils.findRequiredViewAsType(source, R.id.approval_process_condition_date, "field 'conditionDate'", EditText.class);
    target.conditionData = Utils.findRequiredViewAsType(source, R.id.approval_process_condition_data, "field 'conditionData'", RelativeLayout.class);
    target.timeSet = Utils.findRequiredViewAsType(source, R.id.approval_process_condition_time_set, "field 'timeSet'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first, so the old target's fields can still be nulled after the reference
    // is cleared.
    ApprovalProcessConditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.relText = null;
    target.conditionRel = null;
    target.relsText = null;
    target.conditionRels = null;
    target.conditionTime = null;
    target.conditionDate = null;
    target.conditionData = null;
    target.timeSet = null;
  }
}
