/*
 * Binds RenBeiCheckPersonDetailActivity's title bar and expandable list to views found by id;
 * unbind clears both fields.
 */
package com.mivator.performance.view.performance.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class RenBeiCheckPersonDetailActivity_ViewBinding implements Unbinder {
  private RenBeiCheckPersonDetailActivity target;

  public RenBeiCheckPersonDetailActivity_ViewBinding(RenBeiCheckPersonDetailActivity target) {
    // Without a given root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RenBeiCheckPersonDetailActivity_ViewBinding(RenBeiCheckPersonDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.beiCheckListTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_performance_bei_check_list_title, "field 'beiCheckListTitle'", TitleBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.performance_bei_check_list_listView, "field 'listView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    RenBeiCheckPersonDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beiCheckListTitle = null;
    target.listView = null;
  }
}
