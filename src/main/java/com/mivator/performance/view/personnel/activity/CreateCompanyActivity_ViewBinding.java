/*
 * Binds CreateCompanyActivity's title bar, company-name field and create button to their layout
 * ids, and unbind clears them. Lookups happen once in the constructor; a second unbind throws.
 */
package com.mivator.performance.view.personnel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class CreateCompanyActivity_ViewBinding implements Unbinder {
  private CreateCompanyActivity target;

  public CreateCompanyActivity_ViewBinding(CreateCompanyActivity target) {
    // The views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreateCompanyActivity_ViewBinding(CreateCompanyActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type. The quoted field name
    // is used in that message.
    target.createCompanyTitle = Utils.findRequiredViewAsType(source, R.id.createCompanyTitle, "field 'createCompanyTitle'", TitleBarView.class);
    target.createCompanyName = Utils.findRequiredViewAsType(source, R.id.createCompanyName, "field 'createCompanyName'", EditText.class);
    target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'btnCreate'", Button.class);
  }

  @Override
  public void unbind() {
    CreateCompanyActivity target = this.target;
    // The target is dropped before its fields are cleared, so any later unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createCompanyTitle = null;
    target.createCompanyName = null;
    target.btnCreate = null;
  }
}
