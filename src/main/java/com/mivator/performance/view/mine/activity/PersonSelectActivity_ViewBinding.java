/*
 * Binds seven views of the person selection screen into PersonSelectActivity: the search field,
 * the list, the letter side bar, the overlay text, the bottom button, its container and an extra
 * text view. All seven are nulled on unbind. ClearEditText and SideBar are views from the app's
 * personnel package, and the lookup casts them just like the platform views.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.personnel.activity.ClearEditText;
import com.mivator.performance.view.personnel.activity.SideBar;

public class PersonSelectActivity_ViewBinding implements Unbinder {
  private PersonSelectActivity target;

  public PersonSelectActivity_ViewBinding(PersonSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonSelectActivity_ViewBinding(PersonSelectActivity target, View source) {
    this.target = target;

    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mClearEditText'", ClearEditText.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    // The field named dialog is a TextView bound by id, not a dialog window.
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    // The id sidrbar must match the layout's spelling exactly, or the lookup throws.
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.personBot = Utils.findRequiredViewAsType(source, R.id.check_person_bot, "field 'personBot'", Button.class);
    target.botRel = Utils.findRequiredViewAsType(source, R.id.check_person_listView_bot_rel, "field 'botRel'", RelativeLayout.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_edit_view, "field 'editView'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonSelectActivity target = this.target;
    // A repeat unbind throws because target was already cleared.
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
