/*
 * Binds CheckModuleLeaderSelectFragment's leaderSelectRb1 field to the CheckBox with id
 * leader_select_rb1 in source, and fails if that view is missing or not a CheckBox. unbind sets
 * the field back to null and may run only once; a second call throws IllegalStateException.
 */
package com.mivator.performance.view.mine.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class CheckModuleLeaderSelectFragment_ViewBinding implements Unbinder {
  private CheckModuleLeaderSelectFragment target;

  @UiThread
  public CheckModuleLeaderSelectFragment_ViewBinding(CheckModuleLeaderSelectFragment target,
      View source) {
    this.target = target;

    target.leaderSelectRb1 = Utils.findRequiredViewAsType(source, R.id.leader_select_rb1, "field 'leaderSelectRb1'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CheckModuleLeaderSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaderSelectRb1 = null;
  }
}
