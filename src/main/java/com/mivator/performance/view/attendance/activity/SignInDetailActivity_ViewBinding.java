/*
 * Assigns the sign-in detail screen's back icon, three text views, three remark image slots and
 * the map view from the layout into the activity's fields, and nulls them on unbind.
 */
package com.mivator.performance.view.attendance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.mivator.performance.R;

public class SignInDetailActivity_ViewBinding implements Unbinder {
  private SignInDetailActivity target;

  public SignInDetailActivity_ViewBinding(SignInDetailActivity target) {
    // Looks views up from the window's decor view, which holds the content set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view's type differs. That stops
   * construction before any later field is assigned.
   */
  public SignInDetailActivity_ViewBinding(SignInDetailActivity target, View source) {
    this.target = target;

    target.signInDetailBack = Utils.findRequiredViewAsType(source, R.id.sign_in_detail_back, "field 'signInDetailBack'", ImageView.class);
    target.signInDetailTime = Utils.findRequiredViewAsType(source, R.id.sign_in_detail_time, "field 'signInDetailTime'", TextView.class);
    target.signInDetailDes = Utils.findRequiredViewAsType(source, R.id.sign_in_detail_des, "field 'signInDetailDes'", TextView.class);
    target.signInDetailAddress = Utils.findRequiredViewAsType(source, R.id.sign_in_detail_address, "field 'signInDetailAddress'", TextView.class);
    // The three remark slots become the indexes 0 to 2 that SignInDetailActivity fills from the
    // path lists.
    target.signInDetailRemarkImage1 = Utils.findRequiredViewAsType(source, R.id.sign_in_detail_remarkImage_1, "field 'signInDetailRemarkImage1'", ImageView.class);
    target.signInDetailRemarkImage2 = Utils.findRequiredViewAsType(source, R.id.sign_in_detail_remarkImage_2, "field 'signInDetailRemarkImage2'", ImageView.class);
    target.signInDetailRemarkImage3 = Utils.findRequiredViewAsType(source, R.id.sign_in_detail_remarkImage_3, "field 'signInDetailRemarkImage3'", ImageView.class);
    // Must be a TextureMapView, because the activity forwards lifecycle calls to it and reads its
    // map.
    target.signInDetailMap = Utils.findRequiredViewAsType(source, R.id.sign_in_detail_map, "field 'signInDetailMap'", TextureMapView.class);
  }

  @Override
  public void unbind() {
    SignInDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, and a second unbind throws on
    // the check above.
    this.target = null;

    target.signInDetailBack = null;
    target.signInDetailTime = null;
    target.signInDetailDes = null;
    target.signInDetailAddress = null;
    target.signInDetailRemarkImage1 = null;
    target.signInDetailRemarkImage2 = null;
    target.signInDetailRemarkImage3 = null;
    target.signInDetailMap = null;
  }
}
