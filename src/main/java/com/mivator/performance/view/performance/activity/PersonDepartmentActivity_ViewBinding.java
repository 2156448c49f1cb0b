/*
 * Binds the title bar, the two tab labels and their two divider lines of a
 * PersonDepartmentActivity from a root view, and nulls them on unbind. By default that root is the
 * window's decor view. Each lookup throws, naming the field, if the id is missing from that view.
 */
package com.mivator.performance.view.performance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class PersonDepartmentActivity_ViewBinding implements Unbinder {
  private PersonDepartmentActivity target;

  @UiThread
  public PersonDepartmentActivity_ViewBinding(PersonDepartmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDepartmentActivity_ViewBinding(PersonDepartmentActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.perspn_department_title, "field 'title'", TitleBarView.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.perspn_department_person, "field 'person'", TextView.class);
    // The dividers use the untyped lookup because their fields are plain View. The typed lookups
    // also fail when the found view has a different class.
    target.tabDividerPerson = Utils.findRequiredView(source, R.id.tab_divider_person, "field 'tabDividerPerson'");
    // The department field is bound to the perspn_department_year id.
    target.department = Utils.findRequiredViewAsType(source, R.id.perspn_department_year, "field 'department'", TextView.class);
    target.tabDividerDepartment = Utils.findRequiredView(source, R.id.tab_divider_department, "field 'tabDividerDepartment'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDepartmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.person = null;
    target.tabDividerPerson = null;
    target.department = null;
    target.tabDividerDepartment = null;
  }
}
