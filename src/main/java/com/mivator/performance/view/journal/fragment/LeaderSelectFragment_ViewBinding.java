/*
 * Fills the six checkbox fields of a LeaderSelectFragment from a view tree by id, and clears them
 * again when unbind is called. Each lookup fails if the id is missing from the tree or names a
 * view that isn't a CheckBox.
 */
package com.mivator.performance.view.journal.fragment;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class LeaderSelectFragment_ViewBinding implements Unbinder {
  private LeaderSelectFragment target;

  public LeaderSelectFragment_ViewBinding(LeaderSelectFragment target, View source) {
    this.target = target;

    target.leaderSelectRb0 = Utils.findRequiredViewAsType(source, R.id.leader_select_rb0, "field 'leaderSelectRb0'", CheckBox.class);
    target.leaderSelectRb1 = Utils.findRequiredViewAsType(source, R.id.leader_select_rb1, "field 'leaderSelectRb1'", CheckBox.class);
    target.leaderSelectRb2 = Utils.findRequiredViewAsType(source, R.id.leader_select_rb2, "field 'leaderSelectRb2'", CheckBox.class);
    target.leaderSelectRb3 = Utils.findRequiredViewAsType(source, R.id.leader_select_rb3, "field 'leaderSelectRb3'", CheckBox.class);
    target.leaderSelectRb4 = Utils.findRequiredViewAsType(source, R.id.leader_select_rb4, "field 'leaderSelectRb4'", CheckBox.class);
    target.leaderSelectRb5 = Utils.findRequiredViewAsType(source, R.id.leader_select_rb5, "field 'leaderSelectRb5'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LeaderSelectFragment target = this.target;
    // A second unbind throws instead of doing nothing; target is set to null before the fields are
    // cleared, so afterward the binding holds no reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaderSelectRb0 = null;
    target.leaderSelectRb1 = null;
    target.leaderSelectRb2 = null;
    target.leaderSelectRb3 = null;
    target.leaderSelectRb4 = null;
    target.leaderSelectRb5 = null;
  }
}
