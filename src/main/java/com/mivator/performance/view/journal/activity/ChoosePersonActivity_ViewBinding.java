/*
 * Binds the activity's five views to its fields by id and clears them on unbind, which may be
 * called only once.
 */
package com.mivator.performance.view.journal.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class ChoosePersonActivity_ViewBinding implements Unbinder {
  private ChoosePersonActivity target;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found.
   */
  public ChoosePersonActivity_ViewBinding(ChoosePersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePersonActivity_ViewBinding(ChoosePersonActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has a
    // different class.
    target.chooseCopyPersonBack = Utils.findRequiredViewAsType(source, R.id.choose_copy_person_back, "field 'chooseCopyPersonBack'", ImageView.class);
    target.chooseCopyPersonManager = Utils.findRequiredViewAsType(source, R.id.choose_copy_person_manager, "field 'chooseCopyPersonManager'", TextView.class);
    target.chooseCopyPersonMember = Utils.findRequiredViewAsType(source, R.id.choose_copy_person_member, "field 'chooseCopyPersonMember'", TextView.class);
    target.chooseCopyPersonFl = Utils.findRequiredViewAsType(source, R.id.choose_copy_person_fl, "field 'chooseCopyPersonFl'", FrameLayout.class);
    target.chooseCopyPersonConfirm = Utils.findRequiredViewAsType(source, R.id.choose_copy_person_confirm, "field 'chooseCopyPersonConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoosePersonActivity target = this.target;
    // Guards against a second unbind; target is set to null first, so repeat calls hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.chooseCopyPersonBack = null;
    target.chooseCopyPersonManager = null;
    target.chooseCopyPersonMember = null;
    target.chooseCopyPersonFl = null;
    target.chooseCopyPersonConfirm = null;
  }
}
