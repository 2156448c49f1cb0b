/*
 * Sets SignInNewFaceScanActivity's faceCheckInputTitleBar from the face_input_titleBar view, and
 * sets it back to null on unbind.
 */
package com.mivator.performance.view.attendance.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class SignInNewFaceScanActivity_ViewBinding implements Unbinder {
  private SignInNewFaceScanActivity target;

  public SignInNewFaceScanActivity_ViewBinding(SignInNewFaceScanActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SignInNewFaceScanActivity_ViewBinding(SignInNewFaceScanActivity target, View source) {
    this.target = target;

    // Throws if the view is absent or is not a TitleBarView, naming the field in the message.
    target.faceCheckInputTitleBar = Utils.findRequiredViewAsType(source, R.id.face_input_titleBar, "field 'faceCheckInputTitleBar'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    SignInNewFaceScanActivity target = this.target;
    // unbind() works once; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faceCheckInputTitleBar = null;
  }
}
