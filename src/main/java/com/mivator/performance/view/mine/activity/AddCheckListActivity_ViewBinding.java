/*
 * Butter Knife binding that looks up the title bar and bottom button in a root view, assigns them
 * to the activity's fields, and clears them again on unbind.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class AddCheckListActivity_ViewBinding implements Unbinder {
  private AddCheckListActivity target;

  public AddCheckListActivity_ViewBinding(AddCheckListActivity target) {
    // Uses the window's decor view as the root to search when no view is supplied.
    this(target, target.getWindow().getDecorView());
  }

  public AddCheckListActivity_ViewBinding(AddCheckListActivity target, View source) {
    this.target = target;

    target.listTitle = Utils.findRequiredViewAsType(source, R.id.add_check_list_title, "field 'listTitle'", TitleBarView.class);
    target.lheckListBot = Utils.findRequiredViewAsType(source, R.id.add_check_list_bot, "field 'lheckListBot'", Button.class);
  }

  @Override
  public void unbind() {
    AddCheckListActivity target = this.target;
    // unbind works only once. The target reference is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listTitle = null;
    target.lheckListBot = null;
  }
}
