/*
 * Looks up each view that ApplyLeaveActivity uses by its resource id and stores it in the matching
 * field of that activity, then sets those fields back to null on unbind. All lookups happen at
 * once in the constructor, and the activity's fields stay filled until unbind runs. Unbind may be
 * called only once; a second call throws.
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
 * An instance is tied to one activity from construction until unbind. It writes straight into the
 * activity's fields, so those fields cannot be private in the activity.
 */
public class ApplyLeaveActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields. It becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private ApplyLeaveActivity target;

  public ApplyLeaveActivity_ViewBinding(ApplyLeaveActivity target) {
    // Searches the window's decor view, so the content view must already be set. Otherwise each
    // required lookup fails and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root searched for every id. Each lookup throws IllegalStateException when no
   * view has the id or when the view is not of the given class, and the quoted field text goes
   * into that message. A failure partway through leaves the fields before it already assigned.
   */
  public ApplyLeaveActivity_ViewBinding(ApplyLeaveActivity target, View source) {
    this.target = target;

    target.applyLeaveTitle = Utils.findRequiredViewAsType(source, R.id.apply_leave_title, "field 'applyLeaveTitle'", TitleBarView.class);
    target.applyLeaveRel = Utils.findRequiredViewAsType(source, R.id.apply_leave_rel, "field 'applyLeaveRel'", RelativeLayout.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.apply_leave_rel_start_time, "field 'startTime'", RelativeLayout.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.apply_leave_rel_end_time, "field 'endTime'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.apply_leave_time, "field 'time'", RelativeLayout.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.apply_leave_reason, "field 'reason'", RelativeLayout.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.apply_leave_picture, "field 'picture'", RelativeLayout.class);
    target.recipients = Utils.findRequiredViewAsType(source, R.id.apply_leave_recipients, "field 'recipients'", RelativeLayout.class);
    target.tiJiao = Utils.findRequiredViewAsType(source, R.id.apply_leave_ti_jiao, "field 'tiJiao'", LinearLayout.class);
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.apply_leave_rel_start_time_text, "field 'startTimeText'", TextView.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.apply_leave_rel_end_time_text, "field 'endTimeText'", TextView.class);
    target.relText = Utils.findRequiredViewAsType(source, R.id.apply_leave_rel_text, "field 'relText'", TextView.class);
    // timeText and reasonText are bound as EditText, while the other text fields here are plain
    // TextView.
    target.timeText = Utils.findRequiredViewAsType(source, R.id.apply_leave_time_text, "field 'timeText'", EditText.class);
    target.reasonText = Utils.findRequiredViewAsType(source, R.id.apply_leave_reason_text, "field 'reasonText'", EditText.class);
    target.leaveChuShi = Utils.findRequiredViewAsType(source, R.id.apply_leave_chu_shi, "field 'leaveChuShi'", TextView.class);
    target.applyLeaveLin02 = Utils.findRequiredViewAsType(source, R.id.apply_leave_lin02, "field 'applyLeaveLin02'", LinearLayout.class);
    target.applyLeaveLin03 = Utils.findRequiredViewAsType(source, R.id.apply_leave_lin03, "field 'applyLeaveLin03'", LinearLayout.class);
    target.applyLeaveLin04 = Utils.findRequiredViewAsType(source, R.id.apply_leave_lin04, "field 'applyLeaveLin04'", LinearLayout.class);
    target.applyLeaveLin05 = Utils.findRequiredViewAsType(source, R.id.apply_leave_lin05, "field 'applyLeaveLin05'", LinearLayout.class);
    // Three image slots, each an image view paired with a delete view. The second image's id has
    // an extra "idea" segment, so the layout must define that exact id.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.apply_leave_remarkImage_1, "field 'image1'", ImageView.class);
    target.delete1 = Utils.findRequiredViewAsType(source, R.id.apply_leave_remarkImage_delete_1, "field 'delete1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.apply_leave_idea_remarkImage_2, "field 'image2'", ImageView.class);
    target.delete2 = Utils.findRequiredViewAsType(source, R.id.apply_leave_remarkImage_delete_2, "field 'delete2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.apply_leave_remarkImage_3, "field 'image3'", ImageView.class);
    target.delete3 = Utils.findRequiredViewAsType(source, R.id.apply_leave_remarkImage_delete_3, "field 'delete3'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.apply_leave_image, "field 'image'", TextView.class);
    // Three numbered chaoSong rows, each a TextView followed by an ImageView whose id adds
    // "delete".
    target.chaoSongText01 = Utils.findRequiredViewAsType(source, R.id.apply_leave_delete_chao_song_text01, "field 'chaoSongText01'", TextView.class);
    target.deleteChaoSong01 = Utils.findRequiredViewAsType(source, R.id.apply_leave_delete_chao_song01, "field 'deleteChaoSong01'", ImageView.class);
    target.chaoSongText02 = Utils.findRequiredViewAsType(source, R.id.apply_leave_delete_chao_song_text02, "field 'chaoSongText02'", TextView.class);
    target.deleteChaoSong02 = Utils.findRequiredViewAsType(source, R.id.apply_leave_delete_chao_song02, "field 'deleteChaoSong02'", ImageView.class);
    target.chaoSongText03 = Utils.findRequiredViewAsType(source, R.id.apply_leave_delete_chao_song_text03, "field 'chaoSongText03'", TextView.class);
    target.deleteChaoSong03 = Utils.findRequiredViewAsType(source, R.id.apply_leave_delete_chao_song03, "field 'deleteChaoSong03'", ImageView.class);
    target.chaosong = Utils.findRequiredViewAsType(source, R.id.apply_leave_chaosong, "field 'chaosong'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied before the field is cleared, so the fields below can still be
    // reached through it.
    ApplyLeaveActivity target = this.target;
    // A second call lands here because the first call already nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, the same set in the same order, so the activity
    // holds no view references afterward. Any field added to the constructor needs a matching line
    // here.
    target.applyLeaveTitle = null;
    target.applyLeaveRel = null;
    target.startTime = null;
    target.endTime = null;
    target.time = null;
    target.reason = null;
    target.picture = null;
    target.recipients = null;
    target.tiJiao = null;
    target.startTimeText = null;
    target.endTimeText = null;
    target.relText = null;
    target.timeText = null;
    target.reasonText = null;
    target.leaveChuShi = null;
    target.applyLeaveLin02 = null;
    target.applyLeaveLin03 = null;
    target.applyLeaveLin04 = null;
    target.applyLeaveLin05 = null;
    target.image1 = null;
    target.delete1 = null;
    target.image2 = null;
    target.delete2 = null;
    target.image3 = null;
    target.delete3 = null;
    target.image = null;
    target.chaoSongText01 = null;
    target.deleteChaoSong01 = null;
    target.chaoSongText02 = null;
    target.deleteChaoSong02 = null;
    target.chaoSongText03 = null;
    target.deleteChaoSong03 = null;
    target.chaosong = null;
  }
}
