/*
 * Connects the check-in screen's layout, including a Baidu map view, to the view fields of
 * CheckInActivity, and later disconnects them. The constructor finds each view by resource id
 * under a root view, and unbind nulls the same fields. unbind throws if called after the bindings
 * are already cleared.
 */
package com.mivator.performance.view.attendance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.mivator.performance.R;

public class CheckInActivity_ViewBinding implements Unbinder {
  private CheckInActivity target;

  /**
   * Uses the decor view as the search root, so the content view must be set before this
   * constructor runs.
   */
  public CheckInActivity_ViewBinding(CheckInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckInActivity_ViewBinding(CheckInActivity target, View source) {
    this.target = target;

    // The map element must be a TextureMapView from the Baidu map SDK, or the typed lookup throws.
    target.checkInMapView = Utils.findRequiredViewAsType(source, R.id.check_in_mapView, "field 'checkInMapView'", TextureMapView.class);
    target.checkInBack = Utils.findRequiredViewAsType(source, R.id.check_in_back, "field 'checkInBack'", ImageButton.class);
    target.checkInMyLocation = Utils.findRequiredViewAsType(source, R.id.check_in_myLocation, "field 'checkInMyLocation'", TextView.class);
    target.checkInIsRange = Utils.findRequiredViewAsType(source, R.id.check_in_isRange, "field 'checkInIsRange'", TextView.class);
    target.checkInAddress = Utils.findRequiredViewAsType(source, R.id.check_in_address, "field 'checkInAddress'", TextView.class);
    // The two separator lines are fetched with findRequiredView, without a type cast, so any view
    // type is accepted for those ids.
    target.checkInTopLine = Utils.findRequiredView(source, R.id.check_in_top_line, "field 'checkInTopLine'");
    target.checkInRemarkText = Utils.findRequiredViewAsType(source, R.id.check_in_remark_text, "field 'checkInRemarkText'", TextView.class);
    target.checkInRemark = Utils.findRequiredViewAsType(source, R.id.check_in_remark, "field 'checkInRemark'", TextView.class);
    target.checkInRemarkImage = Utils.findRequiredViewAsType(source, R.id.check_in_remarkImage, "field 'checkInRemarkImage'", ImageView.class);
    target.checkInBottomLine = Utils.findRequiredView(source, R.id.check_in_bottom_line, "field 'checkInBottomLine'");
    target.checkInBtn = Utils.findRequiredViewAsType(source, R.id.check_in_btn, "field 'checkInBtn'", Button.class);
    target.checkInLocation = Utils.findRequiredViewAsType(source, R.id.check_in_location, "field 'checkInLocation'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nulls the target first, so a second unbind throws, then drops all twelve view references
    // held by the activity.
    CheckInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkInMapView = null;
    target.checkInBack = null;
    target.checkInMyLocation = null;
    target.checkInIsRange = null;
    target.checkInAddress = null;
    target.checkInTopLine = null;
    target.checkInRemarkText = null;
    target.checkInRemark = null;
    target.checkInRemarkImage = null;
    target.checkInBottomLine = null;
    target.checkInBtn = null;
    target.checkInLocation = null;
  }
}
