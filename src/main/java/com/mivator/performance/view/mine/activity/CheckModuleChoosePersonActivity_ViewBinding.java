/*
 * Binds seven views of the person-choosing screen (a back icon, a frame container and five text
 * views) into fields of CheckModuleChoosePersonActivity, and clears them again on unbind. The
 * constructor looks each view up by resource id under a root view and casts it to the field's
 * type; unbind nulls every field it set. unbind can run only once per binding instance.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class CheckModuleChoosePersonActivity_ViewBinding implements Unbinder {
  private CheckModuleChoosePersonActivity target;

  /**
   * With no root given, the whole window's decor view is searched, so this form works only once
   * the activity's content view has been set.
   */
  public CheckModuleChoosePersonActivity_ViewBinding(CheckModuleChoosePersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckModuleChoosePersonActivity_ViewBinding(CheckModuleChoosePersonActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing under
    // source or the view has another type, so the layout must hold all seven ids.
    target.chooseCopyPersonBack = Utils.findRequiredViewAsType(source, R.id.choose_copy_person_back, "field 'chooseCopyPersonBack'", ImageView.class);
    target.chooseCopyPersonManager = Utils.findRequiredViewAsType(source, R.id.choose_copy_person_manager, "field 'chooseCopyPersonManager'", TextView.class);
    target.chooseCopyPersonMember = Utils.findRequiredViewAsType(source, R.id.choose_copy_person_member, "field 'chooseCopyPersonMember'", TextView.class);
    target.chooseCopyPersonFl = Utils.findRequiredViewAsType(source, R.id.choose_copy_person_fl, "field 'chooseCopyPersonFl'", FrameLayout.class);
    target.chooseCopyPersonConfirm = Utils.findRequiredViewAsType(source, R.id.choose_copy_person_confirm, "field 'chooseCopyPersonConfirm'", TextView.class);
    target.chooseCopyPersonTitle = Utils.findRequiredViewAsType(source, R.id.choose_copy_person_title, "field 'chooseCopyPersonTitle'", TextView.class);
    target.chooseCopyOnlyMember = Utils.findRequiredViewAsType(source, R.id.choose_copy_only_member, "field 'chooseCopyOnlyMember'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckModuleChoosePersonActivity target = this.target;
    // A second unbind call throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the state check above stops any repeat of
    // this block.
    this.target = null;

    target.chooseCopyPersonBack = null;
    target.chooseCopyPersonManager = null;
    target.chooseCopyPersonMember = null;
    target.chooseCopyPersonFl = null;
    target.chooseCopyPersonConfirm = null;
    target.chooseCopyPersonTitle = null;
    target.chooseCopyOnlyMember = null;
  }
}
