/*
 * Binds seven views of the new approval process detail screen to the activity's fields and clears
 * them on unbind: a TitleBarView, a FrameLayout, a RecyclerView, two ImageViews, a TextView and a
 * RelativeLayout. The one-argument constructor searches the window decor view, and the other
 * accepts any root. The title id activity_edit_map_title is the same one that
 * EditApprovalProcessDetailActivity_ViewBinding looks up, so both screens need a layout that
 * defines it.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class NewApprovalProcessDetailActivity_ViewBinding implements Unbinder {
  private NewApprovalProcessDetailActivity target;

  @UiThread
  public NewApprovalProcessDetailActivity_ViewBinding(NewApprovalProcessDetailActivity target) {
    // Searching the decor view requires setContentView to have run first; otherwise every required
    // lookup here throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewApprovalProcessDetailActivity_ViewBinding(NewApprovalProcessDetailActivity target,
      View source) {
    this.target = target;

    target.mapTitle = Utils.findRequiredViewAsType(source, R.id.activity_edit_map_title, "field 'mapTitle'", TitleBarView.class);
    target.mapFragment = Utils.findRequiredViewAsType(source, R.id.activity_edit_map_fragment, "field 'mapFragment'", FrameLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.activity_edit_map_view, "field 'mapView'", RecyclerView.class);
    target.mapAdd = Utils.findRequiredViewAsType(source, R.id.activity_edit_map_add, "field 'mapAdd'", ImageView.class);
    target.mapHint = Utils.findRequiredViewAsType(source, R.id.activity_edit_map_hint, "field 'mapHint'", TextView.class);
    target.mapDelete = Utils.findRequiredViewAsType(source, R.id.activity_edit_map_delete, "field 'mapDelete'", ImageView.class);
    target.mapRel = Utils.findRequiredViewAsType(source, R.id.activity_edit_map_rel, "field 'mapRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewApprovalProcessDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call throws instead of silently
    // repeating.
    this.target = null;

    target.mapTitle = null;
    target.mapFragment = null;
    target.mapView = null;
    target.mapAdd = null;
    target.mapHint = null;
    target.mapDelete = null;
    target.mapRel = null;
  }
}
