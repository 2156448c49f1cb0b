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

/**
 * Fills CheckTemplateShowActivity's nineteen view fields from views found by resource id under a
 * root view. unbind() sets every one of them back to null. All ids share the add_check_list_detail
 * prefix. A few field names differ from their ids (textView, scro, botView), so the id is the
 * reliable link to the layout.
 */
public class CheckTemplateShowActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. It serves as the guard against unbinding twice.
   */
  private CheckTemplateShowActivity target;

  public CheckTemplateShowActivity_ViewBinding(CheckTemplateShowActivity target) {
    // The single-argument form roots every lookup at the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckTemplateShowActivity_ViewBinding(CheckTemplateShowActivity target, View source) {
    // Fields are assigned in declaration order. The first lookup that fails throws and leaves the
    // later fields unset.
    this.target = target;

    // Utils throws IllegalStateException naming the quoted field when the id is absent or the
    // found view is not a TitleBarView.
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_title, "field 'detailTitle'", TitleBarView.class);
    target.detailName = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_name, "field 'detailName'", EditText.class);
    target.detailDesignate = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_designate, "field 'detailDesignate'", TextView.class);
    // The type check uses the custom widget classes, so the layout must declare these exact types.
    target.detailPersonShow = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_person_show, "field 'detailPersonShow'", BamAutoLineList.class);
    target.detailListView = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_listView, "field 'detailListView'", NoScrollListView.class);
    target.detailNew = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_new, "field 'detailNew'", TextView.class);
    target.detailScore = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_score, "field 'detailScore'", TextView.class);
    target.detailChange = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_change, "field 'detailChange'", RelativeLayout.class);
    target.detailBot = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_bot, "field 'detailBot'", Button.class);
    // Field scro is bound to the id ending in _scro and must be a ScrollView.
    target.scro = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_scro, "field 'scro'", ScrollView.class);
    target.addCheckListDetailRel = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_rel, "field 'addCheckListDetailRel'", RelativeLayout.class);
    target.botView = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_bot_view, "field 'botView'", RelativeLayout.class);
    // The id's suffix is spelled TextView in mixed case, which differs from the field name's
    // casing.
    target.textView = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_TextView, "field 'textView'", TextView.class);
    target.personText = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_person_text, "field 'personText'", TextView.class);
    // Uses the untyped lookup, so any view type is accepted for this field.
    target.addCheckListDetailView = Utils.findRequiredView(source, R.id.add_check_list_detail_view, "field 'addCheckListDetailView'");
    target.addCheckListDetailTips = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_tips, "field 'addCheckListDetailTips'", ImageView.class);
    target.addCheckListDetailHelpClose = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_help_close, "field 'addCheckListDetailHelpClose'", ImageView.class);
    target.addCheckListDetailHelp = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_help, "field 'addCheckListDetailHelp'", RelativeLayout.class);
    target.detailQue = Utils.findRequiredViewAsType(source, R.id.add_check_list_detail_que, "field 'detailQue'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckTemplateShowActivity target = this.target;
    // A second call fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference held by the activity after unbinding.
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
