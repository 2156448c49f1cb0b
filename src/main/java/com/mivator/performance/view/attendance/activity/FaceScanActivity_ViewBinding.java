/*
 * Looks up the face-scan screen's title bar by id and stores it in FaceScanActivity's one bound
 * field; unbind clears that field and the activity reference, and throws if called twice.
 */
package com.mivator.performance.view.attendance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class FaceScanActivity_ViewBinding implements Unbinder {
  private FaceScanActivity target;

  @UiThread
  public FaceScanActivity_ViewBinding(FaceScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceScanActivity_ViewBinding(FaceScanActivity target, View source) {
    this.target = target;

    // Throws if face_input_titleBar is absent or is not a TitleBarView; the field name differs
    // from the id.
    target.faceCheckInputTitleBar = Utils.findRequiredViewAsType(source, R.id.face_input_titleBar, "field 'faceCheckInputTitleBar'", TitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faceCheckInputTitleBar = null;
  }
}
