/*
 * Connects the back button and expandable list of PerformanceSheetPermissionActivity's layout to
 * its fields and sets them to null again in unbind, which works only once per instance.
 */
package com.mivator.performance.view.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class PerformanceSheetPermissionActivity_ViewBinding implements Unbinder {
  private PerformanceSheetPermissionActivity target;

  @UiThread
  public PerformanceSheetPermissionActivity_ViewBinding(PerformanceSheetPermissionActivity target) {
    // With no source given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerformanceSheetPermissionActivity_ViewBinding(PerformanceSheetPermissionActivity target,
      View source) {
    this.target = target;

    // Construction throws if either id is missing or its view is of another class.
    target.sheetBack = Utils.findRequiredViewAsType(source, R.id.sheet_back, "field 'sheetBack'", ImageView.class);
    target.sheetExpandableListView = Utils.findRequiredViewAsType(source, R.id.sheet_expandable_listView, "field 'sheetExpandableListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceSheetPermissionActivity target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sheetBack = null;
    target.sheetExpandableListView = null;
  }
}
