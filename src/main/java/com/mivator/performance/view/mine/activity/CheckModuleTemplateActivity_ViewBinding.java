/*
 * Connects CheckModuleTemplateActivity's title bar, RecyclerView and fragment container fields to
 * the views in its layout and clears them again. The one-argument constructor searches the
 * window's decor view; the two-argument one resolves each id with findRequiredViewAsType, which
 * checks the view exists and has the expected type. unbind nulls the fields and the target.
 */
package com.mivator.performance.view.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class CheckModuleTemplateActivity_ViewBinding implements Unbinder {
  private CheckModuleTemplateActivity target;

  @UiThread
  public CheckModuleTemplateActivity_ViewBinding(CheckModuleTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckModuleTemplateActivity_ViewBinding(CheckModuleTemplateActivity target, View source) {
    this.target = target;

    target.checkTemplateMainTitle = Utils.findRequiredViewAsType(source, R.id.check_template_main_title, "field 'checkTemplateMainTitle'", TitleBarView.class);
    target.checkTemplateMainView = Utils.findRequiredViewAsType(source, R.id.check_template_main_view, "field 'checkTemplateMainView'", RecyclerView.class);
    target.checkTemplateMainFragment = Utils.findRequiredViewAsType(source, R.id.check_template_main_fragment, "field 'checkTemplateMainFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckModuleTemplateActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing an activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkTemplateMainTitle = null;
    target.checkTemplateMainView = null;
    target.checkTemplateMainFragment = null;
  }
}
