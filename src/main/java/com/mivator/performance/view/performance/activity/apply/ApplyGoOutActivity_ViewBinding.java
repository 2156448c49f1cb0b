/*
 * Looks up the views of ApplyGoOutActivity's layout by resource id and stores them in the
 * activity's fields, then clears those fields again on unbind. One constructor searches the
 * window's decor view and the other searches any given root. Both fill all nineteen fields before
 * returning. unbind must follow a constructor and may run only once.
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

public class ApplyGoOutActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which treats a null value as a sign that the bindings were already cleared.
   */
  private ApplyGoOutActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be set or the required
   * lookups fail.
   */
  public ApplyGoOutActivity_ViewBinding(ApplyGoOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field when the id is missing under source or the
   * view has another class. Binding then stops at that field, so a layout change that drops or
   * retypes one of these views breaks the screen at once.
   */
  public ApplyGoOutActivity_ViewBinding(ApplyGoOutActivity target, View source) {
    this.target = target;

    target.goOutTitle = Utils.findRequiredViewAsType(source, R.id.apply_go_out_title, "field 'goOutTitle'", TitleBarView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.apply_go_out_start_time, "field 'startTime'", RelativeLayout.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.apply_go_out_end_time, "field 'endTime'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.apply_go_out_time, "field 'time'", RelativeLayout.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.apply_main_reason, "field 'reason'", RelativeLayout.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.apply_main_picture, "field 'picture'", RelativeLayout.class);
    target.tiJiao = Utils.findRequiredViewAsType(source, R.id.apply_go_out_ti_jiao, "field 'tiJiao'", LinearLayout.class);
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.apply_go_out_start_time_text, "field 'startTimeText'", TextView.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.apply_go_out_end_time_text, "field 'endTimeText'", TextView.class);
    // timeText and reasonText must be EditText views in the layout, unlike startTimeText and
    // endTimeText, which only need to be TextView.
    target.timeText = Utils.findRequiredViewAsType(source, R.id.apply_go_out_time_text, "field 'timeText'", EditText.class);
    target.reasonText = Utils.findRequiredViewAsType(source, R.id.apply_main_reason_text, "field 'reasonText'", EditText.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.apply_go_ou_remarkImage_1, "field 'image1'", ImageView.class);
    target.delete1 = Utils.findRequiredViewAsType(source, R.id.apply_go_ou_remarkImage_delete_1, "field 'delete1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.apply_go_ou_remarkImage_2, "field 'image2'", ImageView.class);
    target.delete2 = Utils.findRequiredViewAsType(source, R.id.apply_go_ou_remarkImage_delete_2, "field 'delete2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.apply_go_ou_remarkImage_3, "field 'image3'", ImageView.class);
    target.delete3 = Utils.findRequiredViewAsType(source, R.id.apply_go_ou_remarkImage_delete_3, "field 'delete3'", ImageView.class);
    // image is looked up as a TextView, not an ImageView, so the view with this id must be a
    // TextView or a subclass.
    target.image = Utils.findRequiredViewAsType(source, R.id.apply_go_ou_image, "field 'image'", TextView.class);
    target.applyGoOutLin04 = Utils.findRequiredViewAsType(source, R.id.apply_go_out_lin04, "field 'applyGoOutLin04'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field is nulled before any view is cleared, so a second unbind
    // finds null and throws instead of clearing twice.
    ApplyGoOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these nineteen assignments every bound field of the activity is null, and any later
    // use of one of them in the activity throws a NullPointerException.
    target.goOutTitle = null;
    target.startTime = null;
    target.endTime = null;
    target.time = null;
    target.reason = null;
    target.picture = null;
    target.tiJiao = null;
    target.startTimeText = null;
    target.endTimeText = null;
    target.timeText = null;
    target.reasonText = null;
    target.image1 = null;
    target.delete1 = null;
    target.image2 = null;
    target.delete2 = null;
    target.image3 = null;
    target.delete3 = null;
    target.image = null;
    target.applyGoOutLin04 = null;
  }
}
