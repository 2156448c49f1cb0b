/*
 * Connects the title bar, list and refresh layout of JingLiActivity to its fields, looking each
 * one up by id under a root view and casting it. unbind sets them back to null. The fields stay
 * null until this binding runs.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class JingLiActivity_ViewBinding implements Unbinder {
  private JingLiActivity target;

  public JingLiActivity_ViewBinding(JingLiActivity target) {
    // Defaults the root to the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public JingLiActivity_ViewBinding(JingLiActivity target, View source) {
    this.target = target;

    target.jingTitle = Utils.findRequiredViewAsType(source, R.id.fragment_mine_check_jing_title, "field 'jingTitle'", TitleBarView.class);
    target.jingListView = Utils.findRequiredViewAsType(source, R.id.fragment_mine_check_jing_listView, "field 'jingListView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.performance_jing_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JingLiActivity target = this.target;
    // Only one unbind is allowed; the cleared target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jingTitle = null;
    target.jingListView = null;
    target.refreshLayout = null;
  }
}
