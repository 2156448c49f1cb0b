/*
 * Binds the back button, tab bar and view pager of the rank-list screen into
 * CheckInRankListActivity's fields, searching the window's decor view unless a root view is
 * passed. A missing id, or a view of another class, makes the constructor throw with the field's
 * name. unbind releases the activity and nulls the three fields.
 */
package com.mivator.performance.view.attendance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class CheckInRankListActivity_ViewBinding implements Unbinder {
  private CheckInRankListActivity target;

  @UiThread
  public CheckInRankListActivity_ViewBinding(CheckInRankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInRankListActivity_ViewBinding(CheckInRankListActivity target, View source) {
    this.target = target;

    target.checkInRankListBack = Utils.findRequiredViewAsType(source, R.id.check_in_rankList_back, "field 'checkInRankListBack'", ImageView.class);
    target.checkInRankListTabLayout = Utils.findRequiredViewAsType(source, R.id.check_in_rankList_tabLayout, "field 'checkInRankListTabLayout'", TabLayout.class);
    target.checkInRankListViewPager = Utils.findRequiredViewAsType(source, R.id.check_in_rankList_viewPager, "field 'checkInRankListViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInRankListActivity target = this.target;
    // target is null only after an earlier unbind, so this guard turns a double release into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkInRankListBack = null;
    target.checkInRankListTabLayout = null;
    target.checkInRankListViewPager = null;
  }
}
