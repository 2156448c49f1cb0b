/*
 * Connects the activity's annotated fields to their views and later clears them. The one-argument
 * constructor uses the window's decor view as the search root, so it finds views only after the
 * activity's layout has been set. The two-argument constructor looks up each ID under the given
 * root, checks the view's type and assigns the matching field. unbind nulls the same fields and
 * drops the target, and a second call to it throws IllegalStateException.
 */
package com.mivator.performance.view.performance.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class InterviewDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private InterviewDetailActivity target;

  /**
   * Searching from the decor view covers the whole window, including the content placed by
   * setContentView.
   */
  public InterviewDetailActivity_ViewBinding(InterviewDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterviewDetailActivity_ViewBinding(InterviewDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field from the quoted description, when the ID is
    // absent or the view has another type. A layout change that drops or retypes one of these
    // views therefore fails at bind time rather than later.
    target.interviewDetailBack = Utils.findRequiredViewAsType(source, R.id.interview_detail_back, "field 'interviewDetailBack'", ImageView.class);
    target.interviewDetailEdit = Utils.findRequiredViewAsType(source, R.id.interview_detail_edit, "field 'interviewDetailEdit'", TextView.class);
    target.interviewDetailTitle = Utils.findRequiredViewAsType(source, R.id.interview_detail_title, "field 'interviewDetailTitle'", RelativeLayout.class);
    target.interviewDetailTableTime = Utils.findRequiredViewAsType(source, R.id.interview_detail_table_time, "field 'interviewDetailTableTime'", TextView.class);
    target.interviewDetailTablePerson = Utils.findRequiredViewAsType(source, R.id.interview_detail_table_person, "field 'interviewDetailTablePerson'", TextView.class);
    target.interviewDetailTableScore = Utils.findRequiredViewAsType(source, R.id.interview_detail_table_score, "field 'interviewDetailTableScore'", TextView.class);
    target.interviewDetailTableCreateTime = Utils.findRequiredViewAsType(source, R.id.interview_detail_table_create_time, "field 'interviewDetailTableCreateTime'", TextView.class);
    target.interviewDetailTable = Utils.findRequiredViewAsType(source, R.id.interview_detail_table, "field 'interviewDetailTable'", RelativeLayout.class);
    target.interviewDetailModuleRv = Utils.findRequiredViewAsType(source, R.id.interview_detail_module_rv, "field 'interviewDetailModuleRv'", RecyclerView.class);
    target.interviewDetailRemarkImage1 = Utils.findRequiredViewAsType(source, R.id.interview_detail_remarkImage_1, "field 'interviewDetailRemarkImage1'", ImageView.class);
    target.interviewDetailIdeaRemarkImage2 = Utils.findRequiredViewAsType(source, R.id.interview_detail_idea_remarkImage_2, "field 'interviewDetailIdeaRemarkImage2'", ImageView.class);
    target.interviewDetailRemarkImage3 = Utils.findRequiredViewAsType(source, R.id.interview_detail_remarkImage_3, "field 'interviewDetailRemarkImage3'", ImageView.class);
    target.interviewDetailMainPicture = Utils.findRequiredViewAsType(source, R.id.interview_detail_main_picture, "field 'interviewDetailMainPicture'", RelativeLayout.class);
    target.interviewDetailDeleteChaoSongText01 = Utils.findRequiredViewAsType(source, R.id.interview_detail_delete_chao_song_text01, "field 'interviewDetailDeleteChaoSongText01'", TextView.class);
    target.interviewDetailLin01 = Utils.findRequiredViewAsType(source, R.id.interview_detail_lin01, "field 'interviewDetailLin01'", RelativeLayout.class);
    target.interviewDetailDeleteChaoSongText02 = Utils.findRequiredViewAsType(source, R.id.interview_detail_delete_chao_song_text02, "field 'interviewDetailDeleteChaoSongText02'", TextView.class);
    target.interviewDetailLin023 = Utils.findRequiredViewAsType(source, R.id.interview_detail_lin023, "field 'interviewDetailLin023'", RelativeLayout.class);
    target.interviewDetailDeleteChaoSongText03 = Utils.findRequiredViewAsType(source, R.id.interview_detail_delete_chao_song_text03, "field 'interviewDetailDeleteChaoSongText03'", TextView.class);
    target.interviewDetailLin024 = Utils.findRequiredViewAsType(source, R.id.interview_detail_lin024, "field 'interviewDetailLin024'", RelativeLayout.class);
    // This ID lacks the interview_detail prefix used by the others, yet it must still exist in the
    // same layout or binding fails.
    target.applyMainRecipients = Utils.findRequiredViewAsType(source, R.id.apply_main_recipients, "field 'applyMainRecipients'", RelativeLayout.class);
    target.interviewDetailLl = Utils.findRequiredViewAsType(source, R.id.interview_detail_ll, "field 'interviewDetailLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target into a local lets this.target be cleared first while the fields are still
    // reachable.
    InterviewDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity holds no views after
    // unbinding; a field added to one list must also be added to the other.
    target.interviewDetailBack = null;
    target.interviewDetailEdit = null;
    target.interviewDetailTitle = null;
    target.interviewDetailTableTime = null;
    target.interviewDetailTablePerson = null;
    target.interviewDetailTableScore = null;
    target.interviewDetailTableCreateTime = null;
    target.interviewDetailTable = null;
    target.interviewDetailModuleRv = null;
    target.interviewDetailRemarkImage1 = null;
    target.interviewDetailIdeaRemarkImage2 = null;
    target.interviewDetailRemarkImage3 = null;
    target.interviewDetailMainPicture = null;
    target.interviewDetailDeleteChaoSongText01 = null;
    target.interviewDetailLin01 = null;
    target.interviewDetailDeleteChaoSongText02 = null;
    target.interviewDetailLin023 = null;
    target.interviewDetailDeleteChaoSongText03 = null;
    target.interviewDetailLin024 = null;
    target.applyMainRecipients = null;
    target.interviewDetailLl = null;
  }
}
