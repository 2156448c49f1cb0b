/*
 * Attaches the overtime detail activity's seventeen annotated view fields to the views of its
 * layout and sets them to null again on unbind. The one-argument constructor searches the window's
 * decor view, so it needs the content view set first, as onCreate does before calling
 * ButterKnife.bind. The other constructor takes any root view.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.TitleBarView;

public class ExamineApproveOverTimeDetailActivity_ViewBinding implements Unbinder {
  private ExamineApproveOverTimeDetailActivity target;

  @UiThread
  public ExamineApproveOverTimeDetailActivity_ViewBinding(ExamineApproveOverTimeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamineApproveOverTimeDetailActivity_ViewBinding(ExamineApproveOverTimeDetailActivity target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, fails with a message
    // naming the field. Layout edits must therefore keep these ids and types.
    target.applyDetailTitle = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_title, "field 'applyDetailTitle'", TitleBarView.class);
    target.detailText = Utils.findRequiredViewAsType(source, R.id.examine_approve_ovrt_time_detail_text, "field 'detailText'", TextView.class);
    target.states = Utils.findRequiredViewAsType(source, R.id.examine_approve_ovrt_time_detail_states, "field 'states'", TextView.class);
    target.detailTime = Utils.findRequiredViewAsType(source, R.id.examine_approve_ovrt_time_detail_time, "field 'detailTime'", TextView.class);
    target.detailTime01 = Utils.findRequiredViewAsType(source, R.id.examine_approve_ovrt_time_detail_time01, "field 'detailTime01'", TextView.class);
    target.detailTime02 = Utils.findRequiredViewAsType(source, R.id.examine_approve_ovrt_time_detail_time02, "field 'detailTime02'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.examine_approve_ovrt_time_detail_reason, "field 'reason'", TextView.class);
    target.rel01 = Utils.findRequiredViewAsType(source, R.id.examine_approve_ovrt_time_detail_rel01, "field 'rel01'", RelativeLayout.class);
    // The class argument has to match the field's declared type, so changing one means changing
    // the other.
    target.listView = Utils.findRequiredViewAsType(source, R.id.examine_approve_ovrt_time_detail_listView, "field 'listView'", NoScrollListView.class);
    target.cheXiao = Utils.findRequiredViewAsType(source, R.id.examine_approve_ovrt_time_detail_che_xiao, "field 'cheXiao'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.examine_approve_ovrt_time_scrollView, "field 'scrollView'", ScrollView.class);
    target.detailGood = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_good, "field 'detailGood'", TextView.class);
    target.detailNo = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_no, "field 'detailNo'", TextView.class);
    // image1 to image3 are bound here before onCreate builds the imageViews list from them, which
    // is why that list is filled after ButterKnife.bind.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.examine_approve_ovrt_time_detail_image_1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.examine_approve_ovrt_time_detail_image_2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.examine_approve_ovrt_time_detail_image_3, "field 'image3'", ImageView.class);
    // image is the row that onSuccess reveals when an attachment exists.
    target.image = Utils.findRequiredViewAsType(source, R.id.examine_approve_ovrt_time_detail_image, "field 'image'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineApproveOverTimeDetailActivity target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every view field of the activity is null, so code that touches them must
    // not run after unbinding.
    target.applyDetailTitle = null;
    target.detailText = null;
    target.states = null;
    target.detailTime = null;
    target.detailTime01 = null;
    target.detailTime02 = null;
    target.reason = null;
    target.rel01 = null;
    target.listView = null;
    target.cheXiao = null;
    target.scrollView = null;
    target.detailGood = null;
    target.detailNo = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image = null;
  }
}
