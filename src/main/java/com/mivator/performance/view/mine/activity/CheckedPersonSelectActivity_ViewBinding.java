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

/**
 * Connects CheckedPersonSelectActivity's filter box, sorted list, letter overlay, side index bar,
 * confirm button, bottom row and edit view to their fields by resource id. unbind() clears them.
 * ClearEditText and SideBar are taken from the personnel package, and the casts check for those
 * exact classes.
 */
public class CheckedPersonSelectActivity_ViewBinding implements Unbinder {
  private CheckedPersonSelectActivity target;

  /**
   * Uses the window's decor view as the search root for all ids below.
   */
  public CheckedPersonSelectActivity_ViewBinding(CheckedPersonSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckedPersonSelectActivity_ViewBinding(CheckedPersonSelectActivity target, View source) {
    this.target = target;

    // Field mClearEditText is bound to the filter_edit id. A missing id or another view type
    // throws IllegalStateException naming this field.
    target.mClearEditText =Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mClearEditText'", ClearEditText.class);
    // Field sortListView is bound to the country_lvcountry id.
    target.sortListView =Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    // Field dialog is a TextView bound to the dialog id.
    target.dialog =Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    // The side bar is bound to the sidrbar id as spelled here.
    target.sideBar =Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.personBot = Utils.findRequiredViewAsType(source, R.id.check_person_bot, "field 'personBot'", Button.class);
    target.botRel = Utils.findRequiredViewAsType(source, R.id.check_person_listView_bot_rel, "field 'botRel'", RelativeLayout.class);
    target.editView =Utils.findRequiredViewAsType(source, R.id.fragment_personnel_edit_view, "field 'editView'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckedPersonSelectActivity target = this.target;
    // Guards against unbinding twice, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view so the activity drops its references.
    target.mClearEditText =null;
    target.sortListView =null;
    target.dialog =null;
    target.sideBar =null;
    target.personBot = null;
    target.botRel = null;
    target.editView =null;
  }
}
