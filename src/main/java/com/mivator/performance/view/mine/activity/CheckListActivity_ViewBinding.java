/*
 * Binds the title bar, expandable list and select button of CheckListActivity's layout to its
 * fields, and clears them on unbind. The one-argument constructor searches the window decor view,
 * and the other searches a given root.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class CheckListActivity_ViewBinding implements Unbinder {
  private CheckListActivity target;

  public CheckListActivity_ViewBinding(CheckListActivity target) {
    // The activity's content view must already be set, since lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CheckListActivity_ViewBinding(CheckListActivity target, View source) {
    this.target = target;

    // Required lookups throw if an id is missing or the view has a different class.
    target.moduleTitle = Utils.findRequiredViewAsType(source, R.id.check_list_title, "field 'moduleTitle'", TitleBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.check_list_listView, "field 'listView'", ExpandableListView.class);
    target.selectBot = Utils.findRequiredViewAsType(source, R.id.check_list_select_bot, "field 'selectBot'", Button.class);
  }

  @Override
  public void unbind() {
    CheckListActivity target = this.target;
    // A repeated unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleTitle = null;
    target.listView = null;
    target.selectBot = null;
  }
}
