/*
 * Fills eight view fields of a MemberSelectFragment from a view tree by id, typed as an edit box,
 * list view, text views, side bar, button and layouts, and sets them back to null on unbind. Each
 * lookup fails if its id is absent or the view has another type.
 */
package com.mivator.performance.view.journal.fragment;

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

public class MemberSelectFragment_ViewBinding implements Unbinder {
  private MemberSelectFragment target;

  public MemberSelectFragment_ViewBinding(MemberSelectFragment target, View source) {
    this.target = target;

    // The id for each field is fixed here; a layout that lacks any of these eight ids fails at
    // construction rather than leaving a field null.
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
  public void unbind() {
    MemberSelectFragment target = this.target;
    // Unbind works once: the first call clears target, and a second finds null and throws.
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
