/*
 * Binds the three views of ShengSuModuleSelectActivity's layout into its fields and clears them
 * again. The constructor looks each view up by id under a root view and fails at once if one is
 * missing or of the wrong type. unbind must then be called once, after which the activity no
 * longer holds those views.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ShengSuModuleSelectActivity_ViewBinding implements Unbinder {
  private ShengSuModuleSelectActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's whole content is searched.
   */
  public ShengSuModuleSelectActivity_ViewBinding(ShengSuModuleSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShengSuModuleSelectActivity_ViewBinding(ShengSuModuleSelectActivity target, View source) {
    this.target = target;

    target.moduleTitle = Utils.findRequiredViewAsType(source, R.id.sheng_su_module_title, "field 'moduleTitle'", TitleBarView.class);
    target.moduleListView = Utils.findRequiredViewAsType(source, R.id.sheng_su_module_listView, "field 'moduleListView'", ExpandableListView.class);
    target.moduleBot = Utils.findRequiredViewAsType(source, R.id.sheng_su_module_bot, "field 'moduleBot'", Button.class);
  }

  @Override
  public void unbind() {
    ShengSuModuleSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleTitle = null;
    target.moduleListView = null;
    target.moduleBot = null;
  }
}
