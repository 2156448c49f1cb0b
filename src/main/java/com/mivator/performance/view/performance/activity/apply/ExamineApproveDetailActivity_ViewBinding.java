/*
 * Connects each view field of ExamineApproveDetailActivity to its layout view by resource id, and
 * clears them again on unbind. ButterKnife.bind(this) in the activity creates this binder, which
 * searches the window's decor view. Each lookup requires the view to exist and be of the declared
 * type, so a layout missing any id fails at bind time instead of leaving a null field. unbind
 * nulls every field and may run only once.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ExamineApproveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields. It is set to null on unbind, which also marks the binder
   * as spent.
   */
  private ExamineApproveDetailActivity target;

  public ExamineApproveDetailActivity_ViewBinding(ExamineApproveDetailActivity target) {
    // Searches the activity's whole window, so this must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ExamineApproveDetailActivity_ViewBinding(ExamineApproveDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it. The quoted field name appears in
    // the exception message when the view is missing or has the wrong type.
    target.applyDetailTitle = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_title, "field 'applyDetailTitle'", TitleBarView.class);
    target.applyDetailText = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_text, "field 'applyDetailText'", TextView.class);
    target.applyDetailRel = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_rel, "field 'applyDetailRel'", RelativeLayout.class);
    target.applyDetailForm = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_form, "field 'applyDetailForm'", TextView.class);
    target.applyDetailTime = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_time, "field 'applyDetailTime'", TextView.class);
    target.applyDetailTime01 = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_time01, "field 'applyDetailTime01'", TextView.class);
    target.applyDetailTime02 = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_time02, "field 'applyDetailTime02'", TextView.class);
    target.applyDetailReason = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_reason, "field 'applyDetailReason'", TextView.class);
    target.applyDetailDetail = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_detail, "field 'applyDetailDetail'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_listView, "field 'listView'", ListView.class);
    // cheXiao is the bottom bar whose visibility onSuccess sets, and scroview's bottom padding is
    // adjusted to match it.
    target.cheXiao = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_che_xiao, "field 'cheXiao'", LinearLayout.class);
    target.rel01 = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_rel01, "field 'rel01'", RelativeLayout.class);
    target.detailStates = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_states, "field 'detailStates'", TextView.class);
    target.scroview = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_scroview, "field 'scroview'", ScrollView.class);
    target.detailGood = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_good, "field 'detailGood'", TextView.class);
    target.detailNo = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_no, "field 'detailNo'", TextView.class);
    // The three thumbnails and their container are bound separately. The activity gathers image1
    // to image3 into its list only after this constructor returns.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_image_1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_image_2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_image_3, "field 'image3'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_image, "field 'image'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExamineApproveDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, since target was cleared by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the view hierarchy. Any later use of these fields by the
    // activity, such as a late presenter callback reaching onSuccess, would find them null.
    target.applyDetailTitle = null;
    target.applyDetailText = null;
    target.applyDetailRel = null;
    target.applyDetailForm = null;
    target.applyDetailTime = null;
    target.applyDetailTime01 = null;
    target.applyDetailTime02 = null;
    target.applyDetailReason = null;
    target.applyDetailDetail = null;
    target.listView = null;
    target.cheXiao = null;
    target.rel01 = null;
    target.detailStates = null;
    target.scroview = null;
    target.detailGood = null;
    target.detailNo = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image = null;
  }
}
