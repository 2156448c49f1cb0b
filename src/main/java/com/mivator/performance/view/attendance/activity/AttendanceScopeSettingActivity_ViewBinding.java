/*
 * Looks up each view of the scope-setting layout by ID and assigns it to the matching field of
 * AttendanceScopeSettingActivity, as ButterKnife.bind does in its onCreate, and clears those
 * fields again in unbind. findRequiredView and findRequiredViewAsType throw if an ID is missing
 * from the layout or a view has the wrong type, so a layout that drops one of these IDs fails at
 * bind time instead of leaving a null field.
 */
package com.mivator.performance.view.attendance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.mivator.performance.R;

public class AttendanceScopeSettingActivity_ViewBinding implements Unbinder {
  private AttendanceScopeSettingActivity target;

  public AttendanceScopeSettingActivity_ViewBinding(AttendanceScopeSettingActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceScopeSettingActivity_ViewBinding(AttendanceScopeSettingActivity target,
      View source) {
    // Stored so unbind knows which activity's fields to clear; a null target means the bindings
    // are already cleared.
    this.target = target;

    target.scopeSettingMapView = Utils.findRequiredViewAsType(source, R.id.scope_setting_mapView, "field 'scopeSettingMapView'", TextureMapView.class);
    target.scopeSettingBack = Utils.findRequiredViewAsType(source, R.id.scope_setting_back, "field 'scopeSettingBack'", ImageButton.class);
    target.scopeSettingMyLocation = Utils.findRequiredViewAsType(source, R.id.scope_setting_myLocation, "field 'scopeSettingMyLocation'", TextView.class);
    target.scopeSettingAddress = Utils.findRequiredViewAsType(source, R.id.scope_setting_address, "field 'scopeSettingAddress'", TextView.class);
    // The two divider lines are bound as plain View, so no type check is made for them.
    target.scopeSettingLine = Utils.findRequiredView(source, R.id.scope_setting_line, "field 'scopeSettingLine'");
    target.scopeSettingText = Utils.findRequiredViewAsType(source, R.id.scope_setting_text, "field 'scopeSettingText'", TextView.class);
    target.scopeSettingRemark = Utils.findRequiredViewAsType(source, R.id.scope_setting_remark, "field 'scopeSettingRemark'", EditText.class);
    target.scopeSettingBottomLine = Utils.findRequiredView(source, R.id.scope_setting_bottom_line, "field 'scopeSettingBottomLine'");
    target.scopeSettingSaveBtn = Utils.findRequiredViewAsType(source, R.id.scope_setting_save_btn, "field 'scopeSettingSaveBtn'", Button.class);
    target.scopeSettingLocation = Utils.findRequiredViewAsType(source, R.id.scope_setting_location, "field 'scopeSettingLocation'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttendanceScopeSettingActivity target = this.target;
    // A second call to unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.scopeSettingMapView = null;
    target.scopeSettingBack = null;
    target.scopeSettingMyLocation = null;
    target.scopeSettingAddress = null;
    target.scopeSettingLine = null;
    target.scopeSettingText = null;
    target.scopeSettingRemark = null;
    target.scopeSettingBottomLine = null;
    target.scopeSettingSaveBtn = null;
    target.scopeSettingLocation = null;
  }
}
