/*
 * Connects the view fields of EditJournalDetailActivity to its layout and clears them again. The
 * bound views are a TitleBarView, a RecyclerView, three image views each paired with a delete
 * image, three copy-to text views each paired with a delete image, and several layouts and text
 * views. The one-argument constructor searches the activity window's decor view; the two-argument
 * one takes any root. Every lookup is required, so a missing id or a view of the wrong type stops
 * binding with an exception naming the field. unbind nulls each field it set and can only succeed
 * once.
 */
package com.mivator.performance.view.journal.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class EditJournalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound until unbind; null afterwards marks the binding as cleared.
   */
  private EditJournalDetailActivity target;

  public EditJournalDetailActivity_ViewBinding(EditJournalDetailActivity target) {
    // The decor view covers the whole window content, so any id in the set layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields in the same order as unbind clears them; a field added here also needs a matching
   * null in unbind.
   */
  public EditJournalDetailActivity_ViewBinding(EditJournalDetailActivity target, View source) {
    this.target = target;

    // The field name given as the third argument is the description used when the lookup fails.
    target.editDairyTitle = Utils.findRequiredViewAsType(source, R.id.edit_dairy_title, "field 'editDairyTitle'", TitleBarView.class);
    target.diaryModuleList = Utils.findRequiredViewAsType(source, R.id.diary_module_list, "field 'diaryModuleList'", RecyclerView.class);
    // image1, image2 and image3 are each followed by their own delete image, so each image has its
    // own delete control.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.edit_dairy_remarkImage_1, "field 'image1'", ImageView.class);
    target.delete1 = Utils.findRequiredViewAsType(source, R.id.edit_dairy_remarkImage_delete_1, "field 'delete1'", ImageView.class);
    // This id follows a different naming pattern from the other two images; the field stays
    // image2.
    target.image2 = Utils.findRequiredViewAsType(source, R.id.edit_dairy_idea_remarkImage_2, "field 'image2'", ImageView.class);
    target.delete2 = Utils.findRequiredViewAsType(source, R.id.edit_dairy_remarkImage_delete_2, "field 'delete2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.edit_dairy_remarkImage_3, "field 'image3'", ImageView.class);
    target.delete3 = Utils.findRequiredViewAsType(source, R.id.edit_dairy_remarkImage_delete_3, "field 'delete3'", ImageView.class);
    target.editDairyImg = Utils.findRequiredViewAsType(source, R.id.edit_dairy_img, "field 'editDairyImg'", TextView.class);
    target.applyMainPicture = Utils.findRequiredViewAsType(source, R.id.apply_main_picture, "field 'applyMainPicture'", RelativeLayout.class);
    // The three copy-to text views follow the same pattern, each paired with its own delete image.
    target.chaoSongText01 = Utils.findRequiredViewAsType(source, R.id.edit_dairy_delete_chao_song_text01, "field 'chaoSongText01'", TextView.class);
    target.deleteChaoSong01 = Utils.findRequiredViewAsType(source, R.id.edit_dairy_delete_chao_song01, "field 'deleteChaoSong01'", ImageView.class);
    target.chaoSongText02 = Utils.findRequiredViewAsType(source, R.id.edit_dairy_delete_chao_song_text02, "field 'chaoSongText02'", TextView.class);
    target.deleteChaoSong02 = Utils.findRequiredViewAsType(source, R.id.edit_dairy_delete_chao_song02, "field 'deleteChaoSong02'", ImageView.class);
    target.chaoSongText03 = Utils.findRequiredViewAsType(source, R.id.edit_dairy_delete_chao_song_text03, "field 'chaoSongText03'", TextView.class);
    target.deleteChaoSong03 = Utils.findRequiredViewAsType(source, R.id.edit_dairy_delete_chao_song03, "field 'deleteChaoSong03'", ImageView.class);
    target.chaoSong = Utils.findRequiredViewAsType(source, R.id.edit_dairy_delete_chao_song, "field 'chaoSong'", TextView.class);
    target.applyMainRecipients = Utils.findRequiredViewAsType(source, R.id.apply_main_recipients, "field 'applyMainRecipients'", RelativeLayout.class);
    // lin01, lin023 and lin024 are all bound as RelativeLayout; the cast fails if the layout uses
    // another type for these ids.
    target.lin01 = Utils.findRequiredViewAsType(source, R.id.edit_dairy_lin01, "field 'lin01'", RelativeLayout.class);
    target.lin023 = Utils.findRequiredViewAsType(source, R.id.edit_dairy_lin023, "field 'lin023'", RelativeLayout.class);
    target.lin024 = Utils.findRequiredViewAsType(source, R.id.edit_dairy_lin024, "field 'lin024'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local so that the field can be cleared first while the views are still
    // released.
    EditJournalDetailActivity target = this.target;
    // A second call finds target null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity no longer holds its old views.
    target.editDairyTitle = null;
    target.diaryModuleList = null;
    target.image1 = null;
    target.delete1 = null;
    target.image2 = null;
    target.delete2 = null;
    target.image3 = null;
    target.delete3 = null;
    target.editDairyImg = null;
    target.applyMainPicture = null;
    target.chaoSongText01 = null;
    target.deleteChaoSong01 = null;
    target.chaoSongText02 = null;
    target.deleteChaoSong02 = null;
    target.chaoSongText03 = null;
    target.deleteChaoSong03 = null;
    target.chaoSong = null;
    target.applyMainRecipients = null;
    target.lin01 = null;
    target.lin023 = null;
    target.lin024 = null;
  }
}
