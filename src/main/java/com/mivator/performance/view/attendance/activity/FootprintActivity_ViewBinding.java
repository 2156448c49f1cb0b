/*
 * Fills FootprintActivity's map view and back button fields from the window's decor view, or from
 * a passed root, and throws with the field name if either id is missing or has the wrong class.
 * unbind clears both fields and the activity reference, and throws on a second call.
 */
package com.mivator.performance.view.attendance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.mivator.performance.R;

public class FootprintActivity_ViewBinding implements Unbinder {
  private FootprintActivity target;

  @UiThread
  public FootprintActivity_ViewBinding(FootprintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootprintActivity_ViewBinding(FootprintActivity target, View source) {
    this.target = target;

    // The map view must be a TextureMapView; a different map widget class with this id fails the
    // type check.
    target.footprintMapView = Utils.findRequiredViewAsType(source, R.id.footprint_mapView, "field 'footprintMapView'", TextureMapView.class);
    target.footprintBack = Utils.findRequiredViewAsType(source, R.id.footprint_back, "field 'footprintBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footprintMapView = null;
    target.footprintBack = null;
  }
}
