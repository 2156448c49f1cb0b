/*
 * Binds ZoomImagesViewActivity's single zoomImageView field to the view with id
 * illegal_zoomImageView and clears it again on unbind; unbinding twice throws
 * IllegalStateException.
 */
package com.mivator.performance.view.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.ZoomImageView;

public class ZoomImagesViewActivity_ViewBinding implements Unbinder {
  private ZoomImagesViewActivity target;

  public ZoomImagesViewActivity_ViewBinding(ZoomImagesViewActivity target) {
    // The lookup starts from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ZoomImagesViewActivity_ViewBinding(ZoomImagesViewActivity target, View source) {
    this.target = target;

    target.zoomImageView = Utils.findRequiredViewAsType(source, R.id.illegal_zoomImageView, "field 'zoomImageView'", ZoomImageView.class);
  }

  @Override
  public void unbind() {
    ZoomImagesViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null here is what makes a later unbind fail the check above.
    this.target = null;

    target.zoomImageView = null;
  }
}
