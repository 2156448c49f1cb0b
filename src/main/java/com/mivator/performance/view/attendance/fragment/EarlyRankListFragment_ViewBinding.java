/*
 * Connects EarlyRankListFragment's @BindView fields to its layout: the constructor looks up each
 * id in the given view and assigns the typed view to the matching field. unbind later clears those
 * fields. ButterKnife.bind in the fragment creates this object and returns it as the Unbinder.
 */
package com.mivator.performance.view.attendance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class EarlyRankListFragment_ViewBinding implements Unbinder {
  private EarlyRankListFragment target;

  @UiThread
  public EarlyRankListFragment_ViewBinding(EarlyRankListFragment target, View source) {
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
  @CallSuper
  public void unbind() {
    EarlyRankListFragment target = this.target;
    // Clearing target first means a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views once they are unbound.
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
