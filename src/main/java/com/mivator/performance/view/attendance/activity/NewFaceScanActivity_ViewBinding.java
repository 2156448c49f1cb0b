/*
 * Binds the face scan screen's title bar, looked up by face_input_titleBar, to
 * faceCheckInputTitleBar, and nulls it again on unbind. A second unbind throws.
 */
package com.mivator.performance.view.attendance.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class NewFaceScanActivity_ViewBinding implements Unbinder {
  private NewFaceScanActivity target;

  public NewFaceScanActivity_ViewBinding(NewFaceScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewFaceScanActivity_ViewBinding(NewFaceScanActivity target, View source) {
    this.target = target;

    target.faceCheckInputTitleBar = Utils.findRequiredViewAsType(source, R.id.face_input_titleBar, "field 'faceCheckInputTitleBar'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    NewFaceScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faceCheckInputTitleBar = null;
  }
}
