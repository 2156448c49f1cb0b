/*
 * Binds ChangeRootNodeNameActivity's title bar, name field and confirm button to their layout ids,
 * and unbind clears them again. The constructor does all the lookups at once; unbind may be called
 * only once.
 */
package com.mivator.performance.view.personnel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ChangeRootNodeNameActivity_ViewBinding implements Unbinder {
  private ChangeRootNodeNameActivity target;

  public ChangeRootNodeNameActivity_ViewBinding(ChangeRootNodeNameActivity target) {
    // Without an explicit root, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeRootNodeNameActivity_ViewBinding(ChangeRootNodeNameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_change_group_title, "field 'titleBar'", TitleBarView.class);
    target.changeGroupNameEdit = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_change_group_name_edit, "field 'changeGroupNameEdit'", EditText.class);
    target.changeGroupNameBut = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_change_group_name_but, "field 'changeGroupNameBut'", Button.class);
  }

  @Override
  public void unbind() {
    ChangeRootNodeNameActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be released after unbinding.
    target.titleBar = null;
    target.changeGroupNameEdit = null;
    target.changeGroupNameBut = null;
  }
}
