/*
 * Connects CreateJournalRequiredActivity's four view fields, the back image, name text, required
 * switch and confirm text, to layout views, and clears them again. The one-argument constructor
 * searches the window's decor view; the other searches any root it is given. Each lookup must
 * succeed, or binding stops with an exception naming the field. unbind works only once and throws
 * IllegalStateException if it is called after the fields are already cleared.
 */
package com.mivator.performance.view.journal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class CreateJournalRequiredActivity_ViewBinding implements Unbinder {
  private CreateJournalRequiredActivity target;

  public CreateJournalRequiredActivity_ViewBinding(CreateJournalRequiredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateJournalRequiredActivity_ViewBinding(CreateJournalRequiredActivity target,
      View source) {
    this.target = target;

    target.createJournalRequiredBack = Utils.findRequiredViewAsType(source, R.id.create_journal_required_back, "field 'createJournalRequiredBack'", ImageView.class);
    target.createJournalRequiredName = Utils.findRequiredViewAsType(source, R.id.create_journal_required_name, "field 'createJournalRequiredName'", TextView.class);
    target.createJournalRequiredSwitch = Utils.findRequiredViewAsType(source, R.id.create_journal_required_switch, "field 'createJournalRequiredSwitch'", Switch.class);
    target.createJournalRequiredConfirm = Utils.findRequiredViewAsType(source, R.id.create_journal_required_confirm, "field 'createJournalRequiredConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateJournalRequiredActivity target = this.target;
    // Null target means unbind already ran, so a repeat call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createJournalRequiredBack = null;
    target.createJournalRequiredName = null;
    target.createJournalRequiredSwitch = null;
    target.createJournalRequiredConfirm = null;
  }
}
