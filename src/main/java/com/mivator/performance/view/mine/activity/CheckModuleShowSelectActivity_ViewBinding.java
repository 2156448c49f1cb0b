/*
 * Connects CheckModuleShowSelectActivity's four view fields to the views in its layout and clears
 * them again. The one-argument constructor searches the window's decor view; the two-argument one
 * resolves each id with findRequiredViewAsType, which checks that the view exists and has the
 * expected type. unbind nulls those fields and drops the target.
 */
package com.mivator.performance.view.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class CheckModuleShowSelectActivity_ViewBinding implements Unbinder {
  private CheckModuleShowSelectActivity target;

  @UiThread
  public CheckModuleShowSelectActivity_ViewBinding(CheckModuleShowSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckModuleShowSelectActivity_ViewBinding(CheckModuleShowSelectActivity target,
      View source) {
    this.target = target;

    target.selectTitle = Utils.findRequiredViewAsType(source, R.id.check_module_select_title, "field 'selectTitle'", TitleBarView.class);
    target.selectName = Utils.findRequiredViewAsType(source, R.id.check_module_select_name, "field 'selectName'", EditText.class);
    target.selectListView = Utils.findRequiredViewAsType(source, R.id.check_module_select_listView, "field 'selectListView'", ListView.class);
    target.selectBot = Utils.findRequiredViewAsType(source, R.id.check_module_select_bot, "field 'selectBot'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckModuleShowSelectActivity target = this.target;
    // Clearing target first makes unbind single-use: a second call throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectTitle = null;
    target.selectName = null;
    target.selectListView = null;
    target.selectBot = null;
  }
}
