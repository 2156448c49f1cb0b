/*
 * ButterKnife binding that looks up BeiCheckPersonDetailActivity's title bar and expandable list
 * when constructed and sets both fields back to null in unbind. Both views are required, so
 * construction throws if either id is missing or has the wrong type.
 */
package com.mivator.performance.view.performance.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class BeiCheckPersonDetailActivity_ViewBinding implements Unbinder {
  private BeiCheckPersonDetailActivity target;

  public BeiCheckPersonDetailActivity_ViewBinding(BeiCheckPersonDetailActivity target) {
    // The decor view is the search root, so setContentView must already have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BeiCheckPersonDetailActivity_ViewBinding(BeiCheckPersonDetailActivity target, View source) {
    this.target = target;

    // Each lookup casts to the declared type; the quoted field name is used in the error if the
    // view is missing.
    target.beiCheckListTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_performance_bei_check_list_title, "field 'beiCheckListTitle'", TitleBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.performance_bei_check_list_listView, "field 'listView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    BeiCheckPersonDetailActivity target = this.target;
    // Calling unbind twice throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beiCheckListTitle = null;
    target.listView = null;
  }
}
