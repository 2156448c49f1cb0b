/*
 * Binds ChargeRoleFragment's single view, the role ExpandableListView, by id, and unbind() sets it
 * back to null. A second unbind() throws IllegalStateException because target is already cleared.
 */
package com.mivator.performance.view.mine.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class ChargeRoleFragment_ViewBinding extends Object implements Unbinder {
  private ChargeRoleFragment target;

  public ChargeRoleFragment_ViewBinding(ChargeRoleFragment target, View source) {
    this.target = target;

    target.roleList = Utils.findRequiredViewAsType(source, R.id.approval_process_role_list, "field 'roleList'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    ChargeRoleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roleList = null;
  }
}
