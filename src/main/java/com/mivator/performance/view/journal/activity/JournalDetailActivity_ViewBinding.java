/*
 * Connects each @BindView field of JournalDetailActivity to its view. The two-argument constructor
 * looks up every id in the given root view and casts the result to the field's type, and the
 * one-argument form uses the activity's window decor view as that root.
 * Utils.findRequiredViewAsType throws when an id is missing or the view has the wrong type, so the
 * layout must contain all thirteen views. unbind sets those fields back to null and drops the
 * target.
 */
package com.mivator.performance.view.journal.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class JournalDetailActivity_ViewBinding implements Unbinder {
  private JournalDetailActivity target;

  public JournalDetailActivity_ViewBinding(JournalDetailActivity target) {
    // The decor view holds the content only after setContentView, so this binding must be created
    // after it.
    this(target, target.getWindow().getDecorView());
  }

  public JournalDetailActivity_ViewBinding(JournalDetailActivity target, View source) {
    this.target = target;

    target.editDiaryTitle = Utils.findRequiredViewAsType(source, R.id.edit_diary_title, "field 'editDiaryTitle'", TitleBarView.class);
    target.editDiaryHeadPortrait = Utils.findRequiredViewAsType(source, R.id.edit_diary_head_portrait, "field 'editDiaryHeadPortrait'", ImageView.class);
    target.editDiaryHeadName = Utils.findRequiredViewAsType(source, R.id.edit_diary_head_name, "field 'editDiaryHeadName'", TextView.class);
    target.diaryDetailRv = Utils.findRequiredViewAsType(source, R.id.diary_detail_rv, "field 'diaryDetailRv'", RecyclerView.class);
    target.editDiaryRemarkImage1 = Utils.findRequiredViewAsType(source, R.id.edit_diary_remarkImage_1, "field 'editDiaryRemarkImage1'", ImageView.class);
    target.editDiaryIdeaRemarkImage2 = Utils.findRequiredViewAsType(source, R.id.edit_diary_idea_remarkImage_2, "field 'editDiaryIdeaRemarkImage2'", ImageView.class);
    target.editDiaryRemarkImage3 = Utils.findRequiredViewAsType(source, R.id.edit_diary_remarkImage_3, "field 'editDiaryRemarkImage3'", ImageView.class);
    target.applyMainPicture = Utils.findRequiredViewAsType(source, R.id.apply_main_picture, "field 'applyMainPicture'", RelativeLayout.class);
    target.editDiaryLin02 = Utils.findRequiredViewAsType(source, R.id.edit_diary_lin02, "field 'editDiaryLin02'", LinearLayout.class);
    target.editDiaryReviewContent = Utils.findRequiredViewAsType(source, R.id.edit_diary_review_content, "field 'editDiaryReviewContent'", RecyclerView.class);
    target.editDiaryReview = Utils.findRequiredViewAsType(source, R.id.edit_diary_review, "field 'editDiaryReview'", TextView.class);
    target.editDiaryHeadTime = Utils.findRequiredViewAsType(source, R.id.edit_diary_head_time, "field 'editDiaryHeadTime'", TextView.class);
    target.editDiaryReviewTitle = Utils.findRequiredViewAsType(source, R.id.edit_diary_review_title, "field 'editDiaryReviewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    JournalDetailActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and code that runs later must not use them.
    target.editDiaryTitle = null;
    target.editDiaryHeadPortrait = null;
    target.editDiaryHeadName = null;
    target.diaryDetailRv = null;
    target.editDiaryRemarkImage1 = null;
    target.editDiaryIdeaRemarkImage2 = null;
    target.editDiaryRemarkImage3 = null;
    target.applyMainPicture = null;
    target.editDiaryLin02 = null;
    target.editDiaryReviewContent = null;
    target.editDiaryReview = null;
    target.editDiaryHeadTime = null;
    target.editDiaryReviewTitle = null;
  }
}
