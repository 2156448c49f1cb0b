/*
 * ButterKnife binding that assigns the activity's five @BindView fields from a view hierarchy and
 * sets them back to null on unbind.
 */
package com.mivator.performance.view.personnel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class AddPartmentActivity_ViewBinding implements Unbinder {
  private AddPartmentActivity target;

  public AddPartmentActivity_ViewBinding(AddPartmentActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddPartmentActivity_ViewBinding(AddPartmentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_add_partment_title, "field 'titleBar'", TitleBarView.class);
    target.addPartmentEdit = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_add_partment_edit, "field 'addPartmentEdit'", EditText.class);
    target.addPartmentBut = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_add_partment_but, "field 'addPartmentBut'", Button.class);
    target.departmentName = Utils.findRequiredViewAsType(source, R.id.departmentName, "field 'departmentName'", TextView.class);
    target.chooseDepartment = Utils.findRequiredViewAsType(source, R.id.chooseDepartment, "field 'chooseDepartment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddPartmentActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.addPartmentEdit = null;
    target.addPartmentBut = null;
    target.departmentName = null;
    target.chooseDepartment = null;
  }
}
