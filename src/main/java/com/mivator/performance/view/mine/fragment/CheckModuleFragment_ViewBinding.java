/*
 * Connects CheckModuleFragment's five view fields to the views in a layout, and clears them again.
 * Each id is looked up in source and cast to the field's type, and the lookup fails when a view is
 * missing or has another type. unbind sets every field to null and may run only once, because it
 * also clears target.
 */
package com.mivator.performance.view.mine.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class CheckModuleFragment_ViewBinding implements Unbinder {
  private CheckModuleFragment target;

  @UiThread
  public CheckModuleFragment_ViewBinding(CheckModuleFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.check_module_listView, "field 'listView'", ListView.class);
    target.addCheckModuleBot = Utils.findRequiredViewAsType(source, R.id.add_check_module_bot, "field 'addCheckModuleBot'", TextView.class);
    target.moduleTips = Utils.findRequiredViewAsType(source, R.id.new_check_module_tips, "field 'moduleTips'", ImageView.class);
    target.moduleClose = Utils.findRequiredViewAsType(source, R.id.new_check_module_close, "field 'moduleClose'", ImageView.class);
    target.moduleHelp = Utils.findRequiredViewAsType(source, R.id.new_check_module_help, "field 'moduleHelp'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CheckModuleFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.addCheckModuleBot = null;
    target.moduleTips = null;
    target.moduleClose = null;
    target.moduleHelp = null;
  }
}
