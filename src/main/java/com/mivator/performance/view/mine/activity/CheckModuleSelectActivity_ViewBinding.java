/*
 * Binds the title bar, name field, module list and bottom button of the module-select layout into
 * CheckModuleSelectActivity's fields, and nulls them on unbind. Each view is looked up by resource
 * id under a root view and cast to its field's type.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class CheckModuleSelectActivity_ViewBinding implements Unbinder {
  private CheckModuleSelectActivity target;

  /**
   * Without an explicit root, the window's decor view is searched, so the content view must
   * already be set.
   */
  public CheckModuleSelectActivity_ViewBinding(CheckModuleSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckModuleSelectActivity_ViewBinding(CheckModuleSelectActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the field named in the
    // message.
    target.selectTitle = Utils.findRequiredViewAsType(source, R.id.check_module_select_title, "field 'selectTitle'", TitleBarView.class);
    target.selectName = Utils.findRequiredViewAsType(source, R.id.check_module_select_name, "field 'selectName'", EditText.class);
    target.selectListView = Utils.findRequiredViewAsType(source, R.id.check_module_select_listView, "field 'selectListView'", ListView.class);
    target.selectBot = Utils.findRequiredViewAsType(source, R.id.check_module_select_bot, "field 'selectBot'", Button.class);
  }

  @Override
  public void unbind() {
    CheckModuleSelectActivity target = this.target;
    // Unbinding twice throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectTitle = null;
    target.selectName = null;
    target.selectListView = null;
    target.selectBot = null;
  }
}
