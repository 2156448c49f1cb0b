/*
 * ButterKnife view binding for EditJournalModuleActivity. The constructor looks up each bound id
 * in a source view and assigns the typed view to the matching activity field, and unbind() clears
 * those fields again. The activity's ButterKnife.bind(this) runs after setContentView, so the
 * views already exist when they are looked up.
 */
package com.mivator.performance.view.journal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class EditJournalModuleActivity_ViewBinding implements Unbinder {
  private EditJournalModuleActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before
   * binding.
   */
  @UiThread
  public EditJournalModuleActivity_ViewBinding(EditJournalModuleActivity target) {
    // Delegates to the two-argument constructor, which does the actual lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditJournalModuleActivity_ViewBinding(EditJournalModuleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong type, and uses the quoted
    // field description in its error message.
    target.editJournalBack = Utils.findRequiredViewAsType(source, R.id.edit_journal_back, "field 'editJournalBack'", ImageView.class);
    target.editJournalSave = Utils.findRequiredViewAsType(source, R.id.edit_journal_save, "field 'editJournalSave'", TextView.class);
    target.editJournalModuleNameText = Utils.findRequiredViewAsType(source, R.id.edit_journal_moduleNameText, "field 'editJournalModuleNameText'", TextView.class);
    target.editJournalModuleName = Utils.findRequiredViewAsType(source, R.id.edit_journal_moduleName, "field 'editJournalModuleName'", EditText.class);
    target.editJournalFieldsRv = Utils.findRequiredViewAsType(source, R.id.edit_journal_fields_rv, "field 'editJournalFieldsRv'", RecyclerView.class);
    target.editJournalAddFields = Utils.findRequiredViewAsType(source, R.id.edit_journal_addFields, "field 'editJournalAddFields'", TextView.class);
    target.editJournalPhoto = Utils.findRequiredViewAsType(source, R.id.edit_journal_photo, "field 'editJournalPhoto'", TextView.class);
    target.editJournalPhotoSwitch = Utils.findRequiredViewAsType(source, R.id.edit_journal_photo_switch, "field 'editJournalPhotoSwitch'", Switch.class);
    target.editJournalCopyTo = Utils.findRequiredViewAsType(source, R.id.edit_journal_copyTo, "field 'editJournalCopyTo'", TextView.class);
    target.editJournalCopyToRl = Utils.findRequiredViewAsType(source, R.id.edit_journal_copyTo_rl, "field 'editJournalCopyToRl'", RelativeLayout.class);
    target.editJournalDelete = Utils.findRequiredViewAsType(source, R.id.edit_journal_delete, "field 'editJournalDelete'", TextView.class);
    target.editJournalTitleRl = Utils.findRequiredViewAsType(source, R.id.edit_journal_title_rl, "field 'editJournalTitleRl'", RelativeLayout.class);
    target.editJournalCopyToContent = Utils.findRequiredViewAsType(source, R.id.edit_journal_copyTo_content, "field 'editJournalCopyToContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditJournalModuleActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call sees the bindings as
    // already cleared.
    this.target = null;

    // Nulls every bound view so the activity no longer holds these references after unbinding.
    target.editJournalBack = null;
    target.editJournalSave = null;
    target.editJournalModuleNameText = null;
    target.editJournalModuleName = null;
    target.editJournalFieldsRv = null;
    target.editJournalAddFields = null;
    target.editJournalPhoto = null;
    target.editJournalPhotoSwitch = null;
    target.editJournalCopyTo = null;
    target.editJournalCopyToRl = null;
    target.editJournalDelete = null;
    target.editJournalTitleRl = null;
    target.editJournalCopyToContent = null;
  }
}
