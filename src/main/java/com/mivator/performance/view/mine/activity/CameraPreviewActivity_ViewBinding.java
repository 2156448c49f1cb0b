/*
 * Binds the title bar view of CameraPreviewActivity by id and clears it on unbind.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class CameraPreviewActivity_ViewBinding implements Unbinder {
  private CameraPreviewActivity target;

  public CameraPreviewActivity_ViewBinding(CameraPreviewActivity target) {
    // Searches the whole decor view of the activity window.
    this(target, target.getWindow().getDecorView());
  }

  public CameraPreviewActivity_ViewBinding(CameraPreviewActivity target, View source) {
    this.target = target;

    target.faceInputTitleBar = Utils.findRequiredViewAsType(source, R.id.face_input_titleBar, "field 'faceInputTitleBar'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    CameraPreviewActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faceInputTitleBar = null;
  }
}
