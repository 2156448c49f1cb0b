/*
 * Looks up seventeen views of the ExamineApproveBuKaDetailActivity layout by id, stores them in
 * the activity's fields, and clears those fields again on unbind. The activity's content must
 * already be in place when a binding is constructed, because every lookup requires its view to
 * exist. A binding keeps the activity from construction until unbind, and unbind may be called
 * only once.
 */
package com.mivator.performance.view.performance.activity.apply;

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

public class ExamineApproveBuKaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private ExamineApproveBuKaDetailActivity target;

  public ExamineApproveBuKaDetailActivity_ViewBinding(ExamineApproveBuKaDetailActivity target) {
    // Searches from the window's decor view so every view in the activity's content, including the
    // title bar, can be found; the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExamineApproveBuKaDetailActivity_ViewBinding(ExamineApproveBuKaDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // naming the quoted field in the message, so a layout that drops or retypes a view fails here
    // rather than later as a null field.
    target.applyDetailTitle = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_title, "field 'applyDetailTitle'", TitleBarView.class);
    target.detailText = Utils.findRequiredViewAsType(source, R.id.examine_approve_bu_ka_detail_text, "field 'detailText'", TextView.class);
    target.states = Utils.findRequiredViewAsType(source, R.id.examine_approve_bu_ka_detail_states, "field 'states'", TextView.class);
    target.detailTime = Utils.findRequiredViewAsType(source, R.id.examine_approve_bu_ka_detail_time, "field 'detailTime'", TextView.class);
    target.detailTime01 = Utils.findRequiredViewAsType(source, R.id.examine_approve_bu_ka_detail_time01, "field 'detailTime01'", TextView.class);
    target.rel01 = Utils.findRequiredViewAsType(source, R.id.examine_approve_bu_ka_detail_rel01, "field 'rel01'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.examine_approve_bu_ka_detail_listView, "field 'listView'", NoScrollListView.class);
    target.cheXiao = Utils.findRequiredViewAsType(source, R.id.examine_approve_bu_ka_detail_che_xiao, "field 'cheXiao'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.examine_approve_bu_ka_scrollView, "field 'scrollView'", ScrollView.class);
    target.examineApproveBuKaDetail = Utils.findRequiredViewAsType(source, R.id.examine_approve_bu_ka_detail, "field 'examineApproveBuKaDetail'", RelativeLayout.class);
    target.detailGood = Utils.findRequiredViewAsType(source, R.id.examine_approve_idea_good, "field 'detailGood'", TextView.class);
    target.detailNo = Utils.findRequiredViewAsType(source, R.id.examine_approve_detail_no, "field 'detailNo'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.examine_approve_bu_ka_detail_image_1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.examine_approve_bu_ka_detail_image_2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.examine_approve_bu_ka_detail_image_3, "field 'image3'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.examine_approve_bu_ka_detail_image, "field 'image'", LinearLayout.class);
    target.buKaType = Utils.findRequiredViewAsType(source, R.id.examine_approve_bu_ka_type, "field 'buKaType'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamineApproveBuKaDetailActivity target = this.target;
    // A second unbind fails at once instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    // Clearing the view references lets the view tree be released while the activity object lives
    // on; any use of these fields after unbind sees null.
    target.applyDetailTitle = null;
    target.detailText = null;
    target.states = null;
    target.detailTime = null;
    target.detailTime01 = null;
    target.rel01 = null;
    target.listView = null;
    target.cheXiao = null;
    target.scrollView = null;
    target.examineApproveBuKaDetail = null;
    target.detailGood = null;
    target.detailNo = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image = null;
    target.buKaType = null;
  }
}
