/*
 * Looks up the views of ApplyEvectionActivity's form layout by id and stores each in the matching
 * activity field, then clears them again on unbind. The one-argument constructor searches from the
 * activity window's decor view, so it only works once the content view has been set. The
 * two-argument constructor checks each view's type as it stores it. unbind can run once: it drops
 * the activity reference and nulls every field the constructor filled.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ApplyEvectionActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ApplyEvectionActivity target;

  public ApplyEvectionActivity_ViewBinding(ApplyEvectionActivity target) {
    // The decor view is the root of the whole window, so every view of the inflated content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyEvectionActivity_ViewBinding(ApplyEvectionActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is not found under source or the view is
    // not of the given class. The quoted text names the field in that error. The constructor
    // assigns all twenty fields here.
    target.applyLevectionTitle = Utils.findRequiredViewAsType(source, R.id.apply_levection_title, "field 'applyLevectionTitle'", TitleBarView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.apply_levection_reason, "field 'reason'", RelativeLayout.class);
    target.vehicle = Utils.findRequiredViewAsType(source, R.id.apply_evection_vehicle, "field 'vehicle'", RelativeLayout.class);
    target.goBack = Utils.findRequiredViewAsType(source, R.id.apply_evection_go_back, "field 'goBack'", RelativeLayout.class);
    target.startCity = Utils.findRequiredViewAsType(source, R.id.apply_evection_start_city, "field 'startCity'", RelativeLayout.class);
    target.goalCity = Utils.findRequiredViewAsType(source, R.id.apply_evection_goal_city, "field 'goalCity'", RelativeLayout.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.apply_evection_start_time, "field 'startTime'", RelativeLayout.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.apply_evection_end_time, "field 'endTime'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.apply_levection_time, "field 'time'", RelativeLayout.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.apply_levection_remark, "field 'remark'", RelativeLayout.class);
    target.tiJiao = Utils.findRequiredViewAsType(source, R.id.apply_levection_ti_jiao, "field 'tiJiao'", LinearLayout.class);
    target.vehicleText = Utils.findRequiredViewAsType(source, R.id.apply_evection_vehicle_text, "field 'vehicleText'", TextView.class);
    target.goBackText = Utils.findRequiredViewAsType(source, R.id.apply_evection_go_back_text, "field 'goBackText'", TextView.class);
    target.startCityText = Utils.findRequiredViewAsType(source, R.id.apply_evection_start_city_text, "field 'startCityText'", TextView.class);
    target.goalCityText = Utils.findRequiredViewAsType(source, R.id.apply_evection_goal_city_text, "field 'goalCityText'", TextView.class);
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.apply_evection_start_time_text, "field 'startTimeText'", TextView.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.apply_evection_end_time_text, "field 'endTimeText'", TextView.class);
    // These three are bound as EditText rather than TextView, so a layout that declares them as
    // plain TextViews makes the lookup fail.
    target.timeText = Utils.findRequiredViewAsType(source, R.id.apply_levection_time_text, "field 'timeText'", EditText.class);
    target.remarkText = Utils.findRequiredViewAsType(source, R.id.apply_levection_remark_text, "field 'remarkText'", EditText.class);
    target.reasonText = Utils.findRequiredViewAsType(source, R.id.apply_levection_reason_text, "field 'reasonText'", EditText.class);
  }

  @Override
  public void unbind() {
    ApplyEvectionActivity target = this.target;
    // A repeated call fails at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so from here on this binding holds
    // no link to the activity.
    this.target = null;

    // Nulls each field set in the constructor so the activity no longer holds the views; any later
    // use of these fields in the activity sees null.
    target.applyLevectionTitle = null;
    target.reason = null;
    target.vehicle = null;
    target.goBack = null;
    target.startCity = null;
    target.goalCity = null;
    target.startTime = null;
    target.endTime = null;
    target.time = null;
    target.remark = null;
    target.tiJiao = null;
    target.vehicleText = null;
    target.goBackText = null;
    target.startCityText = null;
    target.goalCityText = null;
    target.startTimeText = null;
    target.endTimeText = null;
    target.timeText = null;
    target.remarkText = null;
    target.reasonText = null;
  }
}
