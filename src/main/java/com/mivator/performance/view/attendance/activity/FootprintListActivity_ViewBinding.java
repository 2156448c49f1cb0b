/*
 * Binds the back button, record list and empty-state layout of the footprint list screen into
 * FootprintListActivity's fields, searching the window's decor view unless another root is given.
 * Each lookup throws, naming the field, if the id is missing or the view has another class. unbind
 * drops the activity reference first, so a repeat call throws, and then nulls the three fields.
 */
package com.mivator.performance.view.attendance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class FootprintListActivity_ViewBinding implements Unbinder {
  private FootprintListActivity target;

  @UiThread
  public FootprintListActivity_ViewBinding(FootprintListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootprintListActivity_ViewBinding(FootprintListActivity target, View source) {
    this.target = target;

    target.footprintListBack = Utils.findRequiredViewAsType(source, R.id.footprint_list_back, "field 'footprintListBack'", ImageView.class);
    target.footprintListRecyclerView = Utils.findRequiredViewAsType(source, R.id.footprint_list_recyclerView, "field 'footprintListRecyclerView'", RecyclerView.class);
    // The field name footprintEmpty differs from its id, footprint_list_empty; the error text uses
    // the field name.
    target.footprintEmpty = Utils.findRequiredViewAsType(source, R.id.footprint_list_empty, "field 'footprintEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footprintListBack = null;
    target.footprintListRecyclerView = null;
    target.footprintEmpty = null;
  }
}
