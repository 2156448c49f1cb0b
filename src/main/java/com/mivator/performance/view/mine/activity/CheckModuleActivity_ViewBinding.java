/*
 * Wires the template list screen's title bar and list view into CheckModuleActivity and clears
 * them on unbind. A lookup fails if either id is missing or has the wrong type, and a second
 * unbind throws.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class CheckModuleActivity_ViewBinding implements Unbinder {
  private CheckModuleActivity target;

  public CheckModuleActivity_ViewBinding(CheckModuleActivity target) {
    // The window's decor view is the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckModuleActivity_ViewBinding(CheckModuleActivity target, View source) {
    this.target = target;

    target.moduleTitle = Utils.findRequiredViewAsType(source, R.id.check_module_title, "field 'moduleTitle'", TitleBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.check_module_listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    CheckModuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleTitle = null;
    target.listView = null;
  }
}
