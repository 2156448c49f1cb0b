/*
 * Wires the check-list detail screen's views into the fields of a CheckListShowActivity and later
 * clears them. The two-argument constructor looks up each view by resource id under a given root
 * view and assigns it to the matching field. The one-argument form uses the activity window's
 * decor view as that root. unbind may run only once after construction: it drops the stored
 * activity and nulls every field the constructor assigned, so the activity no longer holds those
 * views.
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

public class CheckListShowActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards is the marker that the bindings
   * were already cleared.
   */
  private CheckListShowActivity target;

  public CheckListShowActivity_ViewBinding(CheckListShowActivity target) {
    // The decor view is the top of the window's view tree, so every id in the activity's content
    // layout can be found beneath it; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CheckListShowActivity_ViewBinding(CheckListShowActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view is not of the requested class, so a layout change that drops or retypes any of these
    // ids fails at bind time rather than later in use.
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_title, "field 'detailTitle'", TitleBarView.class);
    target.detailName = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_name, "field 'detailName'", EditText.class);
    target.detailDesignate = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_designate, "field 'detailDesignate'", TextView.class);
    target.detailPersonShow = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_person_show, "field 'detailPersonShow'", BamAutoLineList.class);
    target.detailListView = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_listView, "field 'detailListView'", NoScrollListView.class);
    target.detailNew = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_new, "field 'detailNew'", TextView.class);
    target.detailScore = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_score, "field 'detailScore'", TextView.class);
    target.detailChange = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_change, "field 'detailChange'", RelativeLayout.class);
    target.detailBot = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_bot, "field 'detailBot'", Button.class);
    target.scro = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_scro, "field 'scro'", ScrollView.class);
    target.addCheckListDetailRel = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_rel, "field 'addCheckListDetailRel'", RelativeLayout.class);
    target.botView = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_bot_view, "field 'botView'", RelativeLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_TextView, "field 'textView'", TextView.class);
    target.personText = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_person_text, "field 'personText'", TextView.class);
    // This is the only lookup without a type check, so any View subclass under this id is
    // accepted.
    target.addCheckListDetailView = Utils.findRequiredView(source, R.id.add_check_list_detail_view, "field 'addCheckListDetailView'");
    target.addCheckListDetailTips = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_tips, "field 'addCheckListDetailTips'", ImageView.class);
    target.addCheckListDetailHelpClose = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_help_close, "field 'addCheckListDetailHelpClose'", ImageView.class);
    target.addCheckListDetailHelp = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_help, "field 'addCheckListDetailHelp'", RelativeLayout.class);
    target.detailQue = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_que, "field 'detailQue'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckListShowActivity target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that the guard above trips on any later call.
    this.target = null;

    target.detailTitle = null;
    target.detailName = null;
    target.detailDesignate = null;
    target.detailPersonShow = null;
    target.detailListView = null;
    target.detailNew = null;
    target.detailScore = null;
    target.detailChange = null;
    target.detailBot = null;
    target.scro = null;
    target.addCheckListDetailRel = null;
    target.botView = null;
    target.textView = null;
    target.personText = null;
    target.addCheckListDetailView = null;
    target.addCheckListDetailTips = null;
    target.addCheckListDetailHelpClose = null;
    target.addCheckListDetailHelp = null;
    target.detailQue = null;
  }
}
