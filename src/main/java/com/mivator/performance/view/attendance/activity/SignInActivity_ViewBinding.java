/*
 * Fills the sign-in screen's view fields from the inflated layout and clears them on unbind. The
 * views cover navigation icons, a Baidu map view, location and range text, a remark area with
 * three image slots and three delete icons, the sign-in button and panel, and the time and count
 * row. Each lookup is required, so the layout must contain every listed id.
 */
package com.mivator.performance.view.attendance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.mivator.performance.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must have set its content
    // view first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order. The first missing or mistyped id throws, and the views after it
   * are never assigned.
   */
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    target.signInBack = Utils.findRequiredViewAsType(source, R.id.sign_in_back, "field 'signInBack'", ImageView.class);
    target.signInFootprint = Utils.findRequiredViewAsType(source, R.id.sign_in_footprint, "field 'signInFootprint'", ImageView.class);
    target.signInRecord = Utils.findRequiredViewAsType(source, R.id.sign_in_record, "field 'signInRecord'", ImageView.class);
    // The map is a TextureMapView from the Baidu map SDK. The cast is checked, so a plain map view
    // under this id fails here.
    target.signInMapView = Utils.findRequiredViewAsType(source, R.id.sign_in_mapView, "field 'signInMapView'", TextureMapView.class);
    target.signInMyLocation = Utils.findRequiredViewAsType(source, R.id.sign_in_myLocation, "field 'signInMyLocation'", TextView.class);
    target.signInIsRange = Utils.findRequiredViewAsType(source, R.id.sign_in_isRange, "field 'signInIsRange'", TextView.class);
    target.signInAddress = Utils.findRequiredViewAsType(source, R.id.sign_in_address, "field 'signInAddress'", TextView.class);
    // Divider views are bound through findRequiredView with no type check, so the activity fields
    // are plain View.
    target.signInTopLine = Utils.findRequiredView(source, R.id.sign_in_top_line, "field 'signInTopLine'");
    target.signInRemarkText = Utils.findRequiredViewAsType(source, R.id.sign_in_remark_text, "field 'signInRemarkText'", TextView.class);
    target.signInRemark = Utils.findRequiredViewAsType(source, R.id.sign_in_remark, "field 'signInRemark'", TextView.class);
    target.signInRemarkImage = Utils.findRequiredViewAsType(source, R.id.sign_in_remarkImage, "field 'signInRemarkImage'", ImageView.class);
    target.signInBottomLine = Utils.findRequiredView(source, R.id.sign_in_bottom_line, "field 'signInBottomLine'");
    // Remark images 1 to 3 pair with the delete icons 1 to 3 bound below, matched by the same
    // numeric suffix in their ids.
    target.signInRemarkImage1 = Utils.findRequiredViewAsType(source, R.id.sign_in_remarkImage_1, "field 'signInRemarkImage1'", ImageView.class);
    target.signInRemarkImage2 = Utils.findRequiredViewAsType(source, R.id.sign_in_remarkImage_2, "field 'signInRemarkImage2'", ImageView.class);
    target.signInRemarkImage3 = Utils.findRequiredViewAsType(source, R.id.sign_in_remarkImage_3, "field 'signInRemarkImage3'", ImageView.class);
    target.signInBtn = Utils.findRequiredViewAsType(source, R.id.sign_in_btn, "field 'signInBtn'", Button.class);
    target.signInPanel = Utils.findRequiredViewAsType(source, R.id.sign_in_panel, "field 'signInPanel'", RelativeLayout.class);
    target.signInLocation = Utils.findRequiredViewAsType(source, R.id.sign_in_location, "field 'signInLocation'", ImageView.class);
    target.signInGreenIcon = Utils.findRequiredViewAsType(source, R.id.sign_in_green_icon, "field 'signInGreenIcon'", ImageView.class);
    target.signInTime = Utils.findRequiredViewAsType(source, R.id.sign_in_time, "field 'signInTime'", TextView.class);
    target.signInCountRl = Utils.findRequiredViewAsType(source, R.id.sign_in_count_rl, "field 'signInCountRl'", RelativeLayout.class);
    // The three delete icons are required views as well, even when the activity hides them.
    target.signInRemarkImageDelete1 = Utils.findRequiredViewAsType(source, R.id.sign_in_remarkImage_delete_1, "field 'signInRemarkImageDelete1'", ImageView.class);
    target.signInRemarkImageDelete2 = Utils.findRequiredViewAsType(source, R.id.sign_in_remarkImage_delete_2, "field 'signInRemarkImageDelete2'", ImageView.class);
    target.signInRemarkImageDelete3 = Utils.findRequiredViewAsType(source, R.id.sign_in_remarkImage_delete_3, "field 'signInRemarkImageDelete3'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat call fail on the check above instead of clearing the
    // fields twice.
    this.target = null;

    // Every field set in the constructor is released here, so the activity stops holding views
    // once unbinding is done.
    target.signInBack = null;
    target.signInFootprint = null;
    target.signInRecord = null;
    target.signInMapView = null;
    target.signInMyLocation = null;
    target.signInIsRange = null;
    target.signInAddress = null;
    target.signInTopLine = null;
    target.signInRemarkText = null;
    target.signInRemark = null;
    target.signInRemarkImage = null;
    target.signInBottomLine = null;
    target.signInRemarkImage1 = null;
    target.signInRemarkImage2 = null;
    target.signInRemarkImage3 = null;
    target.signInBtn = null;
    target.signInPanel = null;
    target.signInLocation = null;
    target.signInGreenIcon = null;
    target.signInTime = null;
    target.signInCountRl = null;
    target.signInRemarkImageDelete1 = null;
    target.signInRemarkImageDelete2 = null;
    target.signInRemarkImageDelete3 = null;
  }
}
