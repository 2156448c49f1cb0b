/*
 * Connects each view field of MineFragment to its view in the inflated layout by id, and clears
 * those fields again on unbind. The constructor looks up every id with a check that fails when the
 * view is missing or has the wrong type. unbind nulls the fields and its own target, so a second
 * call throws.
 */
package com.mivator.performance.view.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each lookup puts the field name in its message, so a missing id or a mismatched class reports
   * which field failed.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mineHeadImage = Utils.findRequiredViewAsType(source, R.id.fragment_mine_headImage, "field 'mineHeadImage'", ImageView.class);
    target.minePersonName = Utils.findRequiredViewAsType(source, R.id.fragment_mine_personName, "field 'minePersonName'", TextView.class);
    target.minePartmentName = Utils.findRequiredViewAsType(source, R.id.fragment_mine_partmentName, "field 'minePartmentName'", TextView.class);
    target.mineTest = Utils.findRequiredViewAsType(source, R.id.fragment_mine_test, "field 'mineTest'", TextView.class);
    target.checkListOnclick = Utils.findRequiredViewAsType(source, R.id.check_list_onclick, "field 'checkListOnclick'", RelativeLayout.class);
    target.complianRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mine_complian_onclick, "field 'complianRelativeLayout'", RelativeLayout.class);
    target.fragmentMineComplian = Utils.findRequiredViewAsType(source, R.id.fragment_mine_complian, "field 'fragmentMineComplian'", TextView.class);
    target.changePasswordBtn = Utils.findRequiredViewAsType(source, R.id.fragment_mine_change_password, "field 'changePasswordBtn'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.performance_mine_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.examineApprove = Utils.findRequiredViewAsType(source, R.id.fragment_examine_approve, "field 'examineApprove'", RelativeLayout.class);
    // Bound as a plain View with no type check, since the fragment only changes its visibility.
    target.yuanDian02 = Utils.findRequiredView(source, R.id.yuan_dian02, "field 'yuanDian02'");
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Only one unbind is allowed per binding; target being null is what marks the binding as
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any callback that still runs must null-check these fields, as onSuccess and
    // onError do for refreshLayout.
    target.mineHeadImage = null;
    target.minePersonName = null;
    target.minePartmentName = null;
    target.mineTest = null;
    target.checkListOnclick = null;
    target.complianRelativeLayout = null;
    target.fragmentMineComplian = null;
    target.changePasswordBtn = null;
    target.refreshLayout = null;
    target.examineApprove = null;
    target.yuanDian02 = null;
  }
}
