/*
 * Fills the list, empty-view and title-bar fields of a SelectSchemeActivity from its view
 * hierarchy and nulls them on unbind; unbinding twice throws.
 */
package com.mivator.performance.view.performance.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class SelectSchemeActivity_ViewBinding implements Unbinder {
  private SelectSchemeActivity target;

  public SelectSchemeActivity_ViewBinding(SelectSchemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectSchemeActivity_ViewBinding(SelectSchemeActivity target, View source) {
    this.target = target;

    target.check_scheme_list = Utils.findRequiredViewAsType(source, R.id.check_scheme_list, "field 'check_scheme_list'", ExpandableListView.class);
    // The empty view is bound as a plain View, so a view of any type with this id is accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar_check_scheme, "field 'titleBar'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    SelectSchemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a repeat unbind hits the null check above instead of
    // clearing the fields again.
    this.target = null;

    target.check_scheme_list = null;
    target.emptyView = null;
    target.titleBar = null;
  }
}
