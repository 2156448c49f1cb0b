/*
 * Connects CreateJournalModuleActivity's view fields to the views of its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any root it is given. Each lookup goes through
 * Utils.findRequiredViewAsType, with the field name passed as the description used when a view
 * cannot be found or cast. unbind nulls every field it set and can only succeed once.
 */
package com.mivator.performance.view.journal.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class CreateJournalModuleActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null to mark the binding as cleared.
   */
  private CreateJournalModuleActivity target;

  public CreateJournalModuleActivity_ViewBinding(CreateJournalModuleActivity target) {
    // Uses the decor view so that the search covers the whole window content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CreateJournalModuleActivity_ViewBinding(CreateJournalModuleActivity target, View source) {
    this.target = target;

    // Every field must resolve here; any failure stops the binding with an exception.
    target.createJournalBack = Utils.findRequiredViewAsType(source, R.id.create_journal_back, "field 'createJournalBack'", ImageView.class);
    target.createJournalSave = Utils.findRequiredViewAsType(source, R.id.create_journal_save, "field 'createJournalSave'", TextView.class);
    target.createJournalModuleNameText = Utils.findRequiredViewAsType(source, R.id.create_journal_moduleNameText, "field 'createJournalModuleNameText'", TextView.class);
    target.createJournalModuleName = Utils.findRequiredViewAsType(source, R.id.create_journal_moduleName, "field 'createJournalModuleName'", EditText.class);
    target.createJournalFieldsRv = Utils.findRequiredViewAsType(source, R.id.create_journal_fields_rv, "field 'createJournalFieldsRv'", RecyclerView.class);
    target.createJournalAddFields = Utils.findRequiredViewAsType(source, R.id.create_journal_addFields, "field 'createJournalAddFields'", TextView.class);
    target.createJournalPhoto = Utils.findRequiredViewAsType(source, R.id.create_journal_photo, "field 'createJournalPhoto'", TextView.class);
    target.createJournalPhotoSwitch = Utils.findRequiredViewAsType(source, R.id.create_journal_photo_switch, "field 'createJournalPhotoSwitch'", Switch.class);
    target.createJournalCopyTo = Utils.findRequiredViewAsType(source, R.id.create_journal_copyTo, "field 'createJournalCopyTo'", TextView.class);
    target.createJournalCopyToRl = Utils.findRequiredViewAsType(source, R.id.create_journal_copyTo_rl, "field 'createJournalCopyToRl'", RelativeLayout.class);
    target.createJournalCopyToContent = Utils.findRequiredViewAsType(source, R.id.create_journal_copyTo_content, "field 'createJournalCopyToContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateJournalModuleActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view reference so the activity no longer points at its old views.
    target.createJournalBack = null;
    target.createJournalSave = null;
    target.createJournalModuleNameText = null;
    target.createJournalModuleName = null;
    target.createJournalFieldsRv = null;
    target.createJournalAddFields = null;
    target.createJournalPhoto = null;
    target.createJournalPhotoSwitch = null;
    target.createJournalCopyTo = null;
    target.createJournalCopyToRl = null;
    target.createJournalCopyToContent = null;
  }
}
