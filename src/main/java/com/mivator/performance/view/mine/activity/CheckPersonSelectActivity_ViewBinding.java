/*
 * Connects the layout's title bar, list, confirm button, search view and search row to
 * CheckPersonSelectActivity's fields by resource id. unbind() clears them again.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class CheckPersonSelectActivity_ViewBinding implements Unbinder {
  private CheckPersonSelectActivity target;

  public CheckPersonSelectActivity_ViewBinding(CheckPersonSelectActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CheckPersonSelectActivity_ViewBinding(CheckPersonSelectActivity target, View source) {
    this.target = target;

    // Utils throws IllegalStateException naming the quoted field if the id is missing or the view
    // has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.person_partment_select_title, "field 'title'", TitleBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.person_partment_select_listView, "field 'listView'", ListView.class);
    target.selectBot = Utils.findRequiredViewAsType(source, R.id.person_partment_select_bot, "field 'selectBot'", Button.class);
    target.selectEdit = Utils.findRequiredViewAsType(source, R.id.person_partment_select_edit, "field 'selectEdit'", SearchView.class);
    target.personPartmentSelectSearch = Utils.findRequiredViewAsType(source, R.id.person_partment_select_search, "field 'personPartmentSelectSearch'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CheckPersonSelectActivity target = this.target;
    // A second unbind fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so they are not used after unbinding.
    target.title = null;
    target.listView = null;
    target.selectBot = null;
    target.selectEdit = null;
    target.personPartmentSelectSearch = null;
  }
}
