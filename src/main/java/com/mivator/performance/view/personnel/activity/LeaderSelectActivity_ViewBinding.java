/*
 * Connects the views of a LeaderSelectActivity layout to that activity's fields and later releases
 * them. A constructor looks up seven views by id under a root view and stores each one in its
 * field. unbind nulls the same seven fields and forgets the activity, so it must follow
 * construction and can run only once.
 */
package com.mivator.performance.view.personnel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class LeaderSelectActivity_ViewBinding implements Unbinder {
  private LeaderSelectActivity target;

  public LeaderSelectActivity_ViewBinding(LeaderSelectActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LeaderSelectActivity_ViewBinding(LeaderSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mClearEditText'", ClearEditText.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.personBot = Utils.findRequiredViewAsType(source, R.id.check_person_bot, "field 'personBot'", Button.class);
    target.botRel = Utils.findRequiredViewAsType(source, R.id.check_person_listView_bot_rel, "field 'botRel'", RelativeLayout.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_edit_view, "field 'editView'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaderSelectActivity target = this.target;
    // The target is cleared just below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearEditText = null;
    target.sortListView = null;
    target.dialog = null;
    target.sideBar = null;
    target.personBot = null;
    target.botRel = null;
    target.editView = null;
  }
}
