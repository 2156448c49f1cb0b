/*
 * Connects eight views of MemberSelectActivity, including a ClearEditText, a ListView, a SideBar,
 * a Button and a FrameLayout, to its fields and clears them on unbind. Only the constructor that
 * takes an explicit root view exists here. The caller must pass a view whose subtree holds all
 * eight ids, and any missing id or mismatched type makes the constructor throw with the field's
 * name.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.personnel.activity.ClearEditText;
import com.mivator.performance.view.personnel.activity.SideBar;

public class MemberSelectActivity_ViewBinding implements Unbinder {
  private MemberSelectActivity target;

  @UiThread
  public MemberSelectActivity_ViewBinding(MemberSelectActivity target, View source) {
    this.target = target;

    // The resource ids, such as country_lvcountry and sidrbar, must match the layout's ids
    // character for character. If either side is renamed, this lookup fails when it runs.
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mClearEditText'", ClearEditText.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.personBot = Utils.findRequiredViewAsType(source, R.id.check_person_bot, "field 'personBot'", Button.class);
    target.botRel = Utils.findRequiredViewAsType(source, R.id.check_person_listView_bot_rel, "field 'botRel'", RelativeLayout.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_edit_view, "field 'editView'", TextView.class);
    target.personnelLayout = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_layout, "field 'personnelLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberSelectActivity target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind throw rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearEditText = null;
    target.sortListView = null;
    target.dialog = null;
    target.sideBar = null;
    target.personBot = null;
    target.botRel = null;
    target.editView = null;
    target.personnelLayout = null;
  }
}
