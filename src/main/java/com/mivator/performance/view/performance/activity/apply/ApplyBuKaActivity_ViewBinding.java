/*
 * Connects ApplyBuKaActivity's layout to its fields. The constructor looks up seventeen views by
 * id under one root view and assigns each to a field of the target. unbind sets every one of those
 * fields back to null. The binding keeps the target between the two calls, so unbind works only
 * once per binding.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

/**
 * Implements Unbinder, so the owner can release every bound view through a single unbind call.
 */
public class ApplyBuKaActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. Null means the bindings were already cleared.
   */
  private ApplyBuKaActivity target;

  /**
   * Searches under the window's decor view. The activity's content view must already be set, or
   * the first lookup finds nothing and throws.
   */
  public ApplyBuKaActivity_ViewBinding(ApplyBuKaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, naming the quoted field in its message, if the id is
   * not under source or the view is not of the given class. Fields assigned before the failing
   * lookup stay set.
   */
  public ApplyBuKaActivity_ViewBinding(ApplyBuKaActivity target, View source) {
    this.target = target;

    target.buKaTitle = Utils.findRequiredViewAsType(source, R.id.apply_bu_ka_title, "field 'buKaTitle'", TitleBarView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.apply_bu_ka_time, "field 'time'", RelativeLayout.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.apply_bu_ka_reason, "field 'reason'", RelativeLayout.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.apply_bu_ka_picture, "field 'picture'", RelativeLayout.class);
    target.tiJiao = Utils.findRequiredViewAsType(source, R.id.apply_bu_ka_ti_jiao, "field 'tiJiao'", LinearLayout.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.apply_bu_ka_time_text, "field 'timeText'", TextView.class);
    target.timeType = Utils.findRequiredViewAsType(source, R.id.apply_bu_ka_type, "field 'timeType'", RelativeLayout.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.apply_bu_ka_time_type_text, "field 'typeText'", TextView.class);
    target.reasonText = Utils.findRequiredViewAsType(source, R.id.apply_bu_ka_reason_text, "field 'reasonText'", EditText.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.apply_bu_ka_remarkImage_1, "field 'image1'", ImageView.class);
    target.imageDelete1 = Utils.findRequiredViewAsType(source, R.id.apply_bu_ka_remarkImage_delete_1, "field 'imageDelete1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.apply_bu_ka_idea_remarkImage_2, "field 'image2'", ImageView.class);
    target.imageDelete2 = Utils.findRequiredViewAsType(source, R.id.apply_bu_ka_remarkImage_delete_2, "field 'imageDelete2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.apply_bu_ka_remarkImage_3, "field 'image3'", ImageView.class);
    target.imageDelete3 = Utils.findRequiredViewAsType(source, R.id.apply_bu_ka_remarkImage_delete_3, "field 'imageDelete3'", ImageView.class);
    target.buKaImage = Utils.findRequiredViewAsType(source, R.id.apply_bu_ka_image, "field 'buKaImage'", TextView.class);
    target.timeTypeSelect = Utils.findRequiredViewAsType(source, R.id.apply_bu_ka_time_type_select, "field 'timeTypeSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is moved to a local and the field is nulled before any view is cleared. A second
    // unbind call then hits the check and throws instead of running again.
    ApplyBuKaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference stops the activity from keeping views alive after it has released
    // them.
    target.buKaTitle = null;
    target.time = null;
    target.reason = null;
    target.picture = null;
    target.tiJiao = null;
    target.timeText = null;
    target.timeType = null;
    target.typeText = null;
    target.reasonText = null;
    target.image1 = null;
    target.imageDelete1 = null;
    target.image2 = null;
    target.imageDelete2 = null;
    target.image3 = null;
    target.imageDelete3 = null;
    target.buKaImage = null;
    target.timeTypeSelect = null;
  }
}
