/*
 * Binds each view field of AddCheckListDetailActivity to its layout view by id, and clears the
 * fields again on unbind. The one-argument constructor searches under the window's decor view, so
 * it must run after setContentView. Every lookup is required, so a missing id or a view of the
 * wrong type throws at bind time, with the field name in the message. unbind drops the activity
 * reference and sets every field to null; a second call throws IllegalStateException.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.BamAutoLineList;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.TitleBarView;

public class AddCheckListDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set while the bindings are live and null after unbind; that null is how a repeated unbind call
   * is detected.
   */
  private AddCheckListDetailActivity target;

  public AddCheckListDetailActivity_ViewBinding(AddCheckListDetailActivity target) {
    // Uses the decor view as the search root, so every view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddCheckListDetailActivity_ViewBinding(AddCheckListDetailActivity target, View source) {
    // Fields are assigned in order, so a failed lookup leaves the fields after it unassigned.
    this.target = target;

    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_title, "field 'detailTitle'", TitleBarView.class);
    target.detailDesignate = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_designate, "field 'detailDesignate'", TextView.class);
    target.detailPersonShow = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_person_show, "field 'detailPersonShow'", BamAutoLineList.class);
    target.detailListView = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_listView, "field 'detailListView'", NoScrollListView.class);
    target.detailNew = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_new, "field 'detailNew'", TextView.class);
    target.detailScore = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_score, "field 'detailScore'", TextView.class);
    target.detailChange = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_change, "field 'detailChange'", RelativeLayout.class);
    target.detailBot = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_bot, "field 'detailBot'", Button.class);
    target.detailName = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_name, "field 'detailName'", EditText.class);
    target.addCheckListDetailRel = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_rel, "field 'addCheckListDetailRel'", RelativeLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_TextView, "field 'textView'", TextView.class);
    target.personText = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_person_text, "field 'personText'", TextView.class);
    // This field is a plain View, so findRequiredView is used without a type check.
    target.addCheckListDetailView = Utils.findRequiredView(source, R.id.add_check_list_detail_view, "field 'addCheckListDetailView'");
    target.addCheckListDetailTips = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_tips, "field 'addCheckListDetailTips'", ImageView.class);
    target.addCheckListDetailScro = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_scro, "field 'addCheckListDetailScro'", ScrollView.class);
    target.addCheckListDetailBotView = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_bot_view, "field 'addCheckListDetailBotView'", RelativeLayout.class);
    target.addCheckListDetailHelpClose = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_help_close, "field 'addCheckListDetailHelpClose'", ImageView.class);
    target.addCheckListDetailHelp = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_help, "field 'addCheckListDetailHelp'", RelativeLayout.class);
    target.detailQue = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_que, "field 'detailQue'", TextView.class);
  }

  @Override
  public void unbind() {
    AddCheckListDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later call reaches the check above and throws.
    this.target = null;

    // Setting the fields to null drops this binding's hold on the views, even if the activity
    // object stays referenced.
    target.detailTitle = null;
    target.detailDesignate = null;
    target.detailPersonShow = null;
    target.detailListView = null;
    target.detailNew = null;
    target.detailScore = null;
    target.detailChange = null;
    target.detailBot = null;
    target.detailName = null;
    target.addCheckListDetailRel = null;
    target.textView = null;
    target.personText = null;
    target.addCheckListDetailView = null;
    target.addCheckListDetailTips = null;
    target.addCheckListDetailScro = null;
    target.addCheckListDetailBotView = null;
    target.addCheckListDetailHelpClose = null;
    target.addCheckListDetailHelp = null;
    target.detailQue = null;
  }
}
