/*
 * Connects CheckMineFragment's annotated fields to views in its inflated layout, and clears them
 * again. ButterKnife.bind creates this object, and its constructor looks each view up by id with
 * the required type. The fragment calls unbind from onDestroyView; that call nulls the fields and
 * may succeed only once.
 */
package com.mivator.performance.view.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;

public class CheckMineFragment_ViewBinding implements Unbinder {
  private CheckMineFragment target;

  /**
   * Each lookup throws an exception naming the field if source lacks the id or the view has
   * another type, so the layout and the field declarations must match.
   */
  public CheckMineFragment_ViewBinding(CheckMineFragment target, View source) {
    this.target = target;

    target.mineHeadImage = Utils.findRequiredViewAsType(source, R.id.fragment_check_mine_headImage, "field 'mineHeadImage'", ImageView.class);
    target.minePersonName = Utils.findRequiredViewAsType(source, R.id.fragment_check_mine_personName, "field 'minePersonName'", TextView.class);
    target.minePartmentName = Utils.findRequiredViewAsType(source, R.id.fragment_check_mine_partmentName, "field 'minePartmentName'", TextView.class);
    target.checkMineListOnclick = Utils.findRequiredViewAsType(source, R.id.check_mine_list_onclick, "field 'checkMineListOnclick'", RelativeLayout.class);
    target.changePasswordBtn = Utils.findRequiredViewAsType(source, R.id.fragment_mine_check_change_password, "field 'changePasswordBtn'", RelativeLayout.class);
    target.mineBot = Utils.findRequiredViewAsType(source, R.id.fragment_mine_bot, "field 'mineBot'", Button.class);
    target.idea = Utils.findRequiredViewAsType(source, R.id.fragment_mine_check_idea, "field 'idea'", RelativeLayout.class);
    target.onclick = Utils.findRequiredViewAsType(source, R.id.fragment_mine_check_onclick, "field 'onclick'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.performance_check_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CheckMineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing. target is cleared first, so every
    // later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a destroyed layout. Code that
    // reads them afterwards must check for null, as initData does for refreshLayout.
    target.mineHeadImage = null;
    target.minePersonName = null;
    target.minePartmentName = null;
    target.checkMineListOnclick = null;
    target.changePasswordBtn = null;
    target.mineBot = null;
    target.idea = null;
    target.onclick = null;
    target.refreshLayout = null;
  }
}
