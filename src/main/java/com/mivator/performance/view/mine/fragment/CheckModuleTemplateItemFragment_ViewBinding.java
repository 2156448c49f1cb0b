/*
 * Binds CheckModuleTemplateItemFragment's checkTemplateMainView field to the RecyclerView with id
 * check_template_main_fragment_view in source. The constructor fails if that view is absent or has
 * another type. unbind sets the field to null and clears target, so any later call throws
 * IllegalStateException.
 */
package com.mivator.performance.view.mine.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class CheckModuleTemplateItemFragment_ViewBinding implements Unbinder {
  private CheckModuleTemplateItemFragment target;

  @UiThread
  public CheckModuleTemplateItemFragment_ViewBinding(CheckModuleTemplateItemFragment target,
      View source) {
    this.target = target;

    target.checkTemplateMainView = Utils.findRequiredViewAsType(source, R.id.check_template_main_fragment_view, "field 'checkTemplateMainView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckModuleTemplateItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkTemplateMainView = null;
  }
}
