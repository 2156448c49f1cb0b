/*
 * Binds and releases the three view fields of CheckSchemeActivity. The one-argument constructor
 * searches the window's decor view, and the two-argument one looks each id up in the given source
 * view and fails if a required view is absent. unbind clears the fields and the target, so a
 * second call throws IllegalStateException.
 */
package com.mivator.performance.view.scheme.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class CheckSchemeActivity_ViewBinding implements Unbinder {
  private CheckSchemeActivity target;

  public CheckSchemeActivity_ViewBinding(CheckSchemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckSchemeActivity_ViewBinding(CheckSchemeActivity target, View source) {
    this.target = target;

    target.check_scheme_list = Utils.findRequiredViewAsType(source, R.id.check_scheme_list, "field 'check_scheme_list'", ExpandableListView.class);
    // emptyView is bound as a plain View, so any view type at empty_view fits.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar_check_scheme, "field 'titleBar'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    CheckSchemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_scheme_list = null;
    target.emptyView = null;
    target.titleBar = null;
  }
}
