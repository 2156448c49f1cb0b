/*
 * Finds the title bar and the expandable role list by id, puts them into RoleListActivity's fields
 * and sets them back to null on unbind. The one-argument constructor searches the window decor
 * view. A lookup throws, naming the field, if the layout lacks that id.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class RoleListActivity_ViewBinding implements Unbinder {
  private RoleListActivity target;

  @UiThread
  public RoleListActivity_ViewBinding(RoleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoleListActivity_ViewBinding(RoleListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.approval_process_tahce_title, "field 'title'", TitleBarView.class);
    target.roleList = Utils.findRequiredViewAsType(source, R.id.approval_process_role_list, "field 'roleList'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleListActivity target = this.target;
    // Once target has been cleared, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.roleList = null;
  }
}
