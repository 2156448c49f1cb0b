/*
 * Binds ChooseDepartmentActivity's title bar and tree container from its layout and releases them
 * on unbind; each required lookup throws if the id is absent or the view is of the wrong type.
 */
package com.mivator.performance.view.home.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ChooseDepartmentActivity_ViewBinding implements Unbinder {
  private ChooseDepartmentActivity target;

  public ChooseDepartmentActivity_ViewBinding(ChooseDepartmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseDepartmentActivity_ViewBinding(ChooseDepartmentActivity target, View source) {
    this.target = target;

    target.fragmentPersonnelChangeGroupTitle = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_change_group_title, "field 'fragmentPersonnelChangeGroupTitle'", TitleBarView.class);
    target.chooseDepartmentTreeLayout = Utils.findRequiredViewAsType(source, R.id.choose_department_tree_layout, "field 'chooseDepartmentTreeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChooseDepartmentActivity target = this.target;
    // A second unbind throws, since the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.fragmentPersonnelChangeGroupTitle = null;
    target.chooseDepartmentTreeLayout = null;
  }
}
