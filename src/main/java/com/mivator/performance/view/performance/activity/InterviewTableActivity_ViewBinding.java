/*
 * Fills the activity's ten bound view fields with views found by id and typed by class, and sets
 * them all back to null when unbind runs. The single-argument constructor looks the views up under
 * the activity window's decor view. unbind can run only once, because the target reference is
 * cleared first.
 */
package com.mivator.performance.view.performance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class InterviewTableActivity_ViewBinding implements Unbinder {
  private InterviewTableActivity target;

  @UiThread
  public InterviewTableActivity_ViewBinding(InterviewTableActivity target) {
    // Looks the views up under the whole window, so setContentView must have run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterviewTableActivity_ViewBinding(InterviewTableActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is not found or the view has another
    // type; the quoted field name appears in that error.
    target.interviewTableBack = Utils.findRequiredViewAsType(source, R.id.interview_table_back, "field 'interviewTableBack'", ImageView.class);
    target.interviewTableSave = Utils.findRequiredViewAsType(source, R.id.interview_table_save, "field 'interviewTableSave'", TextView.class);
    target.interviewTableModuleNameText = Utils.findRequiredViewAsType(source, R.id.interview_table_moduleNameText, "field 'interviewTableModuleNameText'", TextView.class);
    target.interviewTableFieldsRv = Utils.findRequiredViewAsType(source, R.id.interview_table_fields_rv, "field 'interviewTableFieldsRv'", RecyclerView.class);
    target.interviewTableAddFields = Utils.findRequiredViewAsType(source, R.id.interview_table_addFields, "field 'interviewTableAddFields'", TextView.class);
    target.interviewTablePhoto = Utils.findRequiredViewAsType(source, R.id.interview_table_photo, "field 'interviewTablePhoto'", TextView.class);
    target.interviewTablePhotoSwitch = Utils.findRequiredViewAsType(source, R.id.interview_table_photo_switch, "field 'interviewTablePhotoSwitch'", Switch.class);
    target.interviewTableCopyTo = Utils.findRequiredViewAsType(source, R.id.interview_table_copyTo, "field 'interviewTableCopyTo'", TextView.class);
    target.interviewTableCopyToContent = Utils.findRequiredViewAsType(source, R.id.interview_table_copyTo_content, "field 'interviewTableCopyToContent'", TextView.class);
    target.interviewTableCopyToRl = Utils.findRequiredViewAsType(source, R.id.interview_table_copyTo_rl, "field 'interviewTableCopyToRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewTableActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference so the activity no longer holds views after unbinding.
    target.interviewTableBack = null;
    target.interviewTableSave = null;
    target.interviewTableModuleNameText = null;
    target.interviewTableFieldsRv = null;
    target.interviewTableAddFields = null;
    target.interviewTablePhoto = null;
    target.interviewTablePhotoSwitch = null;
    target.interviewTableCopyTo = null;
    target.interviewTableCopyToContent = null;
    target.interviewTableCopyToRl = null;
  }
}
