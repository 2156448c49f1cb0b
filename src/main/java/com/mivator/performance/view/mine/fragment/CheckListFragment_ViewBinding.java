/*
 * Connects CheckListFragment's five view fields to the views in a layout, and clears them again.
 * The constructor looks up each id in source and casts the view to the field's type, failing when
 * a view is missing or has another type. unbind sets every field to null and works only once,
 * because it also clears target.
 */
package com.mivator.performance.view.mine.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class CheckListFragment_ViewBinding implements Unbinder {
  private CheckListFragment target;

  @UiThread
  public CheckListFragment_ViewBinding(CheckListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.check_list_listView, "field 'listView'", ExpandableListView.class);
    target.addCheckList = Utils.findRequiredViewAsType(source, R.id.add_check_list, "field 'addCheckList'", TextView.class);
    target.listTips = Utils.findRequiredViewAsType(source, R.id.new_check_list_tips, "field 'listTips'", ImageView.class);
    target.listClose = Utils.findRequiredViewAsType(source, R.id.new_check_list_close, "field 'listClose'", ImageView.class);
    target.listHelp = Utils.findRequiredViewAsType(source, R.id.new_check_list_help, "field 'listHelp'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CheckListFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.addCheckList = null;
    target.listTips = null;
    target.listClose = null;
    target.listHelp = null;
  }
}
