/*
 * Binds the ten view fields of JiCheckMineFragment to views in the given layout and clears them
 * again. ButterKnife.bind in the fragment creates this binding and keeps it as the fragment's
 * Unbinder.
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

public class JiCheckMineFragment_ViewBinding implements Unbinder {
  private JiCheckMineFragment target;

  public JiCheckMineFragment_ViewBinding(JiCheckMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type. The layout therefore has to contain all ten ids with matching widget classes.
    target.mineHeadImage = Utils.findRequiredViewAsType(source, R.id.fragment_ji_check_mine_headImage, "field 'mineHeadImage'", ImageView.class);
    target.minePersonName = Utils.findRequiredViewAsType(source, R.id.fragment_ji_check_mine_personName, "field 'minePersonName'", TextView.class);
    target.minePartmentName = Utils.findRequiredViewAsType(source, R.id.fragment_ji_check_mine_partmentName, "field 'minePartmentName'", TextView.class);
    target.mineCheckComplianOnclick = Utils.findRequiredViewAsType(source, R.id.mine_ji_check_complian_onclick, "field 'mineCheckComplianOnclick'", RelativeLayout.class);
    target.checkMineListOnclick = Utils.findRequiredViewAsType(source, R.id.check_ji_mine_list_onclick, "field 'checkMineListOnclick'", RelativeLayout.class);
    target.changePasswordBtn = Utils.findRequiredViewAsType(source, R.id.fragment_ji_mine_check_change_password, "field 'changePasswordBtn'", RelativeLayout.class);
    target.mineBot = Utils.findRequiredViewAsType(source, R.id.fragment_ji_mine_bot, "field 'mineBot'", Button.class);
    target.tongJi = Utils.findRequiredViewAsType(source, R.id.fragment_ji_mine_check_change_tongJi, "field 'tongJi'", RelativeLayout.class);
    target.idea = Utils.findRequiredViewAsType(source, R.id.fragment_ji_mine_check_idea, "field 'idea'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.performance_ji_mine_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JiCheckMineFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view tree be collected while the fragment lives on;
    // any use of these fields between onDestroyView and the next bind throws NullPointerException.
    target.mineHeadImage = null;
    target.minePersonName = null;
    target.minePartmentName = null;
    target.mineCheckComplianOnclick = null;
    target.checkMineListOnclick = null;
    target.changePasswordBtn = null;
    target.mineBot = null;
    target.tongJi = null;
    target.idea = null;
    target.refreshLayout = null;
  }
}
