/*
 * Connects HardWorkingRankListFragment's annotated view fields to the views of its inflated layout
 * and later clears them. The constructor looks up each view by id in source and casts it to the
 * field's type, and it fails if a view is absent or of another type. unbind drops every reference
 * so the fragment stops holding views of a discarded layout.
 */
package com.mivator.performance.view.attendance.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class HardWorkingRankListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Null marks the bindings as already released.
   */
  private HardWorkingRankListFragment target;

  public HardWorkingRankListFragment_ViewBinding(HardWorkingRankListFragment target, View source) {
    this.target = target;

    target.earlyRankListMyHeadImage = Utils.findRequiredViewAsType(source, R.id.early_rank_list_myHeadImage, "field 'earlyRankListMyHeadImage'", ImageView.class);
    target.earlyRankListMyName = Utils.findRequiredViewAsType(source, R.id.early_rank_list_myName, "field 'earlyRankListMyName'", TextView.class);
    target.earlyRankListMyRank = Utils.findRequiredViewAsType(source, R.id.early_rank_list_myRank, "field 'earlyRankListMyRank'", TextView.class);
    target.earlyRankListMyTime = Utils.findRequiredViewAsType(source, R.id.early_rank_list_myTime, "field 'earlyRankListMyTime'", TextView.class);
    target.earlyRankListMyLike = Utils.findRequiredViewAsType(source, R.id.early_rank_list_myLike, "field 'earlyRankListMyLike'", TextView.class);
    target.earlyRankListMyLikeIcon = Utils.findRequiredViewAsType(source, R.id.early_rank_list_myLikeIcon, "field 'earlyRankListMyLikeIcon'", ImageView.class);
    target.earlyRankListTime = Utils.findRequiredViewAsType(source, R.id.early_rank_list_time, "field 'earlyRankListTime'", TextView.class);
    target.earlyRankListTimeRl = Utils.findRequiredViewAsType(source, R.id.early_rank_list_time_rl, "field 'earlyRankListTimeRl'", RelativeLayout.class);
    target.earlyRankListRv = Utils.findRequiredViewAsType(source, R.id.early_rank_list_rv, "field 'earlyRankListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HardWorkingRankListFragment target = this.target;
    // A second unbind throws instead of doing nothing. The target reference is cleared before the
    // fields are, so this binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.earlyRankListMyHeadImage = null;
    target.earlyRankListMyName = null;
    target.earlyRankListMyRank = null;
    target.earlyRankListMyTime = null;
    target.earlyRankListMyLike = null;
    target.earlyRankListMyLikeIcon = null;
    target.earlyRankListTime = null;
    target.earlyRankListTimeRl = null;
    target.earlyRankListRv = null;
  }
}
