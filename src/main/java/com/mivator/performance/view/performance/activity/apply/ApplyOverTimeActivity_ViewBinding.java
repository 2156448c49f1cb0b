/*
 * Looks up each view that ApplyOverTimeActivity uses by resource id and writes it into that
 * activity's fields, then nulls them again on unbind. The single-argument constructor searches the
 * window's decor view, so the content view must already be set. Unbind works once; a second call
 * throws IllegalStateException.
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

public class ApplyOverTimeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private ApplyOverTimeActivity target;

  public ApplyOverTimeActivity_ViewBinding(ApplyOverTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when the id is absent or the view has another class.
   * Lookups run in order, so a failure leaves the earlier fields set.
   */
  public ApplyOverTimeActivity_ViewBinding(ApplyOverTimeActivity target, View source) {
    this.target = target;

    target.applyOverTimeTitle = Utils.findRequiredViewAsType(source, R.id.apply_over_time_title, "field 'applyOverTimeTitle'", TitleBarView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.apply_over_time_start_time, "field 'startTime'", RelativeLayout.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.apply_over_time_end_time, "field 'endTime'", RelativeLayout.class);
    // time, reason, picture, recipients, timeText and reasonText are found under apply_main ids
    // rather than apply_over_time ids, so the overtime layout must define those apply_main ids.
    target.time = Utils.findRequiredViewAsType(source, R.id.apply_main_time, "field 'time'", RelativeLayout.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.apply_main_reason, "field 'reason'", RelativeLayout.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.apply_main_picture, "field 'picture'", RelativeLayout.class);
    target.recipients = Utils.findRequiredViewAsType(source, R.id.apply_main_recipients, "field 'recipients'", RelativeLayout.class);
    target.tiJiao = Utils.findRequiredViewAsType(source, R.id.apply_over_time_ti_jiao, "field 'tiJiao'", LinearLayout.class);
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.apply_over_time_start_time_text, "field 'startTimeText'", TextView.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.apply_over_time_end_time_text, "field 'endTimeText'", TextView.class);
    // timeText and reasonText are EditText; the other text fields are TextView.
    target.timeText = Utils.findRequiredViewAsType(source, R.id.apply_main_time_text, "field 'timeText'", EditText.class);
    target.reasonText = Utils.findRequiredViewAsType(source, R.id.apply_main_reason_text, "field 'reasonText'", EditText.class);
    target.applyOverTimeLin02 = Utils.findRequiredViewAsType(source, R.id.apply_over_time_lin02, "field 'applyOverTimeLin02'", LinearLayout.class);
    // Three image slots, each an image view paired with a delete view. The second image's id
    // carries an extra "idea" segment.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.apply_over_time_remarkImage_1, "field 'image1'", ImageView.class);
    target.delete1 = Utils.findRequiredViewAsType(source, R.id.apply_over_time_remarkImage_delete_1, "field 'delete1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.apply_over_time_idea_remarkImage_2, "field 'image2'", ImageView.class);
    target.delete2 = Utils.findRequiredViewAsType(source, R.id.apply_over_time_remarkImage_delete_2, "field 'delete2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.apply_over_time_remarkImage_3, "field 'image3'", ImageView.class);
    target.delete3 = Utils.findRequiredViewAsType(source, R.id.apply_over_time_remarkImage_delete_3, "field 'delete3'", ImageView.class);
    // Bound as a TextView even though it is named image.
    target.image = Utils.findRequiredViewAsType(source, R.id.apply_over_time_img, "field 'image'", TextView.class);
    // Three numbered chaoSong rows, each a TextView and a delete ImageView, followed by a single
    // chaoSong TextView.
    target.chaoSongText01 = Utils.findRequiredViewAsType(source, R.id.apply_over_time_delete_chao_song_text01, "field 'chaoSongText01'", TextView.class);
    target.deleteChaoSong01 = Utils.findRequiredViewAsType(source, R.id.apply_over_time_delete_chao_song01, "field 'deleteChaoSong01'", ImageView.class);
    target.chaoSongText02 = Utils.findRequiredViewAsType(source, R.id.apply_over_time_delete_chao_song_text02, "field 'chaoSongText02'", TextView.class);
    target.deleteChaoSong02 = Utils.findRequiredViewAsType(source, R.id.apply_over_time_delete_chao_song02, "field 'deleteChaoSong02'", ImageView.class);
    target.chaoSongText03 = Utils.findRequiredViewAsType(source, R.id.apply_over_time_delete_chao_song_text03, "field 'chaoSongText03'", TextView.class);
    target.deleteChaoSong03 = Utils.findRequiredViewAsType(source, R.id.apply_over_time_delete_chao_song03, "field 'deleteChaoSong03'", ImageView.class);
    target.chaoSong = Utils.findRequiredViewAsType(source, R.id.apply_over_time_delete_chao_song, "field 'chaoSong'", TextView.class);
    // Three RelativeLayout rows that the leave binding does not have; unbind clears them as well.
    target.lin01 = Utils.findRequiredViewAsType(source, R.id.apply_over_time_lin01, "field 'lin01'", RelativeLayout.class);
    target.lin023 = Utils.findRequiredViewAsType(source, R.id.apply_over_time_lin023, "field 'lin023'", RelativeLayout.class);
    target.lin024 = Utils.findRequiredViewAsType(source, R.id.apply_over_time_lin024, "field 'lin024'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is copied before the field is nulled, so the clearing below can still reach
    // the activity.
    ApplyOverTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set. A field added there must also be cleared here,
    // or the activity keeps holding that view.
    target.applyOverTimeTitle = null;
    target.startTime = null;
    target.endTime = null;
    target.time = null;
    target.reason = null;
    target.picture = null;
    target.recipients = null;
    target.tiJiao = null;
    target.startTimeText = null;
    target.endTimeText = null;
    target.timeText = null;
    target.reasonText = null;
    target.applyOverTimeLin02 = null;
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
    target.chaoSong = null;
    target.lin01 = null;
    target.lin023 = null;
    target.lin024 = null;
  }
}
