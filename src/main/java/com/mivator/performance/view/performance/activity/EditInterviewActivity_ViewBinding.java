/*
 * Binds the views of EditInterviewActivity's layout to the activity's fields and later clears them
 * again. A constructor looks up each required view by resource id inside a source view. It casts
 * each one to the field's type and assigns it straight into the activity's fields. unbind then
 * sets every one of those fields back to null and drops its own reference to the activity. Binding
 * must come before unbind, and each instance can be unbound only once because a second call
 * throws.
 */
package com.mivator.performance.view.performance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class EditInterviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. The constructor sets it and unbind nulls it, so a
   * null value marks an instance whose bindings are already cleared.
   */
  private EditInterviewActivity target;

  /**
   * Binds an activity by using its window's decor view as the root to search, so setContentView
   * must already have run or every lookup fails.
   */
  @UiThread
  public EditInterviewActivity_ViewBinding(EditInterviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source and writes it into the matching field of target.
   * Utils.findRequiredViewAsType throws IllegalStateException when an id is absent from the tree
   * or the found view is not of the given class, and it names the field from its description
   * string. A failure partway through leaves the earlier fields assigned and the later ones
   * untouched.
   */
  @UiThread
  public EditInterviewActivity_ViewBinding(EditInterviewActivity target, View source) {
    this.target = target;

    // Fields are assigned in the same order in which unbind clears them, so a new field needs an
    // entry in both places to keep unbind complete.
    target.createInterviewBack = Utils.findRequiredViewAsType(source, R.id.create_interview_back, "field 'createInterviewBack'", ImageView.class);
    target.createInterviewSave = Utils.findRequiredViewAsType(source, R.id.create_interview_save, "field 'createInterviewSave'", TextView.class);
    target.createInterviewTitle = Utils.findRequiredViewAsType(source, R.id.create_interview_title, "field 'createInterviewTitle'", RelativeLayout.class);
    target.createInterviewTableText = Utils.findRequiredViewAsType(source, R.id.create_interview_table_text, "field 'createInterviewTableText'", TextView.class);
    target.createInterviewTableTitle = Utils.findRequiredViewAsType(source, R.id.create_interview_table_title, "field 'createInterviewTableTitle'", TextView.class);
    target.createInterviewTablePerson = Utils.findRequiredViewAsType(source, R.id.create_interview_table_person, "field 'createInterviewTablePerson'", TextView.class);
    target.createInterviewTableScore = Utils.findRequiredViewAsType(source, R.id.create_interview_table_score, "field 'createInterviewTableScore'", TextView.class);
    target.createInterviewTable = Utils.findRequiredViewAsType(source, R.id.create_interview_table, "field 'createInterviewTable'", RelativeLayout.class);
    target.createInterviewModuleList = Utils.findRequiredViewAsType(source, R.id.create_interview_module_list, "field 'createInterviewModuleList'", RecyclerView.class);
    // The three numbered remark images and their delete icons are each bound as a pair of
    // ImageViews, one id per field.
    target.createInterviewRemarkImage1 = Utils.findRequiredViewAsType(source, R.id.create_interview_remarkImage_1, "field 'createInterviewRemarkImage1'", ImageView.class);
    target.createInterviewRemarkImageDelete1 = Utils.findRequiredViewAsType(source, R.id.create_interview_remarkImage_delete_1, "field 'createInterviewRemarkImageDelete1'", ImageView.class);
    target.createInterviewIdeaRemarkImage2 = Utils.findRequiredViewAsType(source, R.id.create_interview_idea_remarkImage_2, "field 'createInterviewIdeaRemarkImage2'", ImageView.class);
    target.createInterviewRemarkImageDelete2 = Utils.findRequiredViewAsType(source, R.id.create_interview_remarkImage_delete_2, "field 'createInterviewRemarkImageDelete2'", ImageView.class);
    target.createInterviewRemarkImage3 = Utils.findRequiredViewAsType(source, R.id.create_interview_remarkImage_3, "field 'createInterviewRemarkImage3'", ImageView.class);
    target.createInterviewRemarkImageDelete3 = Utils.findRequiredViewAsType(source, R.id.create_interview_remarkImage_delete_3, "field 'createInterviewRemarkImageDelete3'", ImageView.class);
    target.createInterviewImg = Utils.findRequiredViewAsType(source, R.id.create_interview_img, "field 'createInterviewImg'", TextView.class);
    target.createInterviewMainPicture = Utils.findRequiredViewAsType(source, R.id.create_interview_main_picture, "field 'createInterviewMainPicture'", RelativeLayout.class);
    // The following lines bind three groups in turn, each made of a text, a delete icon and a
    // RelativeLayout (createInterviewLin01, createInterviewLin023, createInterviewLin024).
    target.createInterviewDeleteChaoSongText01 = Utils.findRequiredViewAsType(source, R.id.create_interview_delete_chao_song_text01, "field 'createInterviewDeleteChaoSongText01'", TextView.class);
    target.createInterviewDeleteChaoSong01 = Utils.findRequiredViewAsType(source, R.id.create_interview_delete_chao_song01, "field 'createInterviewDeleteChaoSong01'", ImageView.class);
    target.createInterviewLin01 = Utils.findRequiredViewAsType(source, R.id.create_interview_lin01, "field 'createInterviewLin01'", RelativeLayout.class);
    target.createInterviewDeleteChaoSongText02 = Utils.findRequiredViewAsType(source, R.id.create_interview_delete_chao_song_text02, "field 'createInterviewDeleteChaoSongText02'", TextView.class);
    target.createInterviewDeleteChaoSong02 = Utils.findRequiredViewAsType(source, R.id.create_interview_delete_chao_song02, "field 'createInterviewDeleteChaoSong02'", ImageView.class);
    target.createInterviewLin023 = Utils.findRequiredViewAsType(source, R.id.create_interview_lin023, "field 'createInterviewLin023'", RelativeLayout.class);
    target.createInterviewDeleteChaoSongText03 = Utils.findRequiredViewAsType(source, R.id.create_interview_delete_chao_song_text03, "field 'createInterviewDeleteChaoSongText03'", TextView.class);
    target.createInterviewDeleteChaoSong03 = Utils.findRequiredViewAsType(source, R.id.create_interview_delete_chao_song03, "field 'createInterviewDeleteChaoSong03'", ImageView.class);
    target.createInterviewLin024 = Utils.findRequiredViewAsType(source, R.id.create_interview_lin024, "field 'createInterviewLin024'", RelativeLayout.class);
    target.createInterviewDeleteChaoSong = Utils.findRequiredViewAsType(source, R.id.create_interview_delete_chao_song, "field 'createInterviewDeleteChaoSong'", TextView.class);
    target.applyMainRecipients = Utils.findRequiredViewAsType(source, R.id.apply_main_recipients, "field 'applyMainRecipients'", RelativeLayout.class);
    // This is the only LinearLayout bound here. Declaring the field as a RelativeLayout would make
    // the cast fail when binding.
    target.createInterviewLin02 = Utils.findRequiredViewAsType(source, R.id.create_interview_lin02, "field 'createInterviewLin02'", LinearLayout.class);
  }

  /**
   * Releases the view references so that the activity's fields no longer hold views once the
   * bindings end. It reads target into a local first and throws IllegalStateException if it is
   * already null, so a double unbind is reported rather than ignored.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditInterviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means any later unbind call hits the check above.
    this.target = null;

    // Every field set in the constructor is reset here. A field left out would keep its view
    // reachable through the activity.
    target.createInterviewBack = null;
    target.createInterviewSave = null;
    target.createInterviewTitle = null;
    target.createInterviewTableText = null;
    target.createInterviewTableTitle = null;
    target.createInterviewTablePerson = null;
    target.createInterviewTableScore = null;
    target.createInterviewTable = null;
    target.createInterviewModuleList = null;
    target.createInterviewRemarkImage1 = null;
    target.createInterviewRemarkImageDelete1 = null;
    target.createInterviewIdeaRemarkImage2 = null;
    target.createInterviewRemarkImageDelete2 = null;
    target.createInterviewRemarkImage3 = null;
    target.createInterviewRemarkImageDelete3 = null;
    target.createInterviewImg = null;
    target.createInterviewMainPicture = null;
    target.createInterviewDeleteChaoSongText01 = null;
    target.createInterviewDeleteChaoSong01 = null;
    target.createInterviewLin01 = null;
    target.createInterviewDeleteChaoSongText02 = null;
    target.createInterviewDeleteChaoSong02 = null;
    target.createInterviewLin023 = null;
    target.createInterviewDeleteChaoSongText03 = null;
    target.createInterviewDeleteChaoSong03 = null;
    target.createInterviewLin024 = null;
    target.createInterviewDeleteChaoSong = null;
    target.applyMainRecipients = null;
    target.createInterviewLin02 = null;
  }
}
