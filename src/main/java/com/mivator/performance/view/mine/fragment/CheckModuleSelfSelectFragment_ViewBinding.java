/*
 * Binds the leaderSelectRb1 field of CheckModuleSelfSelectFragment to the CheckBox with id
 * self_select_rb1, so the field name differs from its view id. A missing or mistyped view makes
 * the constructor fail. unbind clears the field and throws if it is called a second time.
 */
package com.mivator.performance.view.mine.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class CheckModuleSelfSelectFragment_ViewBinding implements Unbinder {
  private CheckModuleSelfSelectFragment target;

  @UiThread
  public CheckModuleSelfSelectFragment_ViewBinding(CheckModuleSelfSelectFragment target, View source) {
    this.target = target;

    target.leaderSelectRb1 = Utils.findRequiredViewAsType(source, R.id.self_select_rb1, "field 'leaderSelectRb1'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CheckModuleSelfSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaderSelectRb1 = null;
  }
}
