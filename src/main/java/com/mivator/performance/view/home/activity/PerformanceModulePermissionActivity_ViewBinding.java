/*
 * Connects the back button and module list view of PerformanceModulePermissionActivity's layout to
 * its fields and sets them to null again in unbind, which works only once per instance.
 */
package com.mivator.performance.view.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class PerformanceModulePermissionActivity_ViewBinding implements Unbinder {
  private PerformanceModulePermissionActivity target;

  @UiThread
  public PerformanceModulePermissionActivity_ViewBinding(PerformanceModulePermissionActivity target) {
    // With no source given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerformanceModulePermissionActivity_ViewBinding(PerformanceModulePermissionActivity target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes construction throw.
    target.moduleBack = Utils.findRequiredViewAsType(source, R.id.module_back, "field 'moduleBack'", ImageView.class);
    target.moduleListView = Utils.findRequiredViewAsType(source, R.id.module_listView, "field 'moduleListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceModulePermissionActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleBack = null;
    target.moduleListView = null;
  }
}
