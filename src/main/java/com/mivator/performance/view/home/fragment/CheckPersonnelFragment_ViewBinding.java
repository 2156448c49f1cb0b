/*
 * Connects CheckPersonnelFragment's annotated fields to views of its layout and clears them again.
 * These fields include the title bar, the expandable list, the header, the refresh layout, the
 * search view and the search text. The constructor looks each view up by id and type; unbind nulls
 * the fields once and throws on any later call.
 */
package com.mivator.performance.view.home.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class CheckPersonnelFragment_ViewBinding implements Unbinder {
  private CheckPersonnelFragment target;

  /**
   * A missing id or a view of another class makes the lookup throw with the field named, so the
   * layout must contain every one of these views.
   */
  public CheckPersonnelFragment_ViewBinding(CheckPersonnelFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar_fragment_personnel_title, "field 'titleBar'", TitleBarView.class);
    target.contentListView = Utils.findRequiredViewAsType(source, R.id.expandable_fragment_personnel_listView, "field 'contentListView'", ExpandableListView.class);
    target.homeHeader = Utils.findRequiredViewAsType(source, R.id.home_header, "field 'homeHeader'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.knowledge_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.personnelEdit = Utils.findRequiredViewAsType(source, R.id.expandable_fragment_personnel_edit, "field 'personnelEdit'", SearchView.class);
    target.seekText = Utils.findRequiredViewAsType(source, R.id.expandable_fragment_personnel_seek_text, "field 'seekText'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckPersonnelFragment target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind reaches this check
    // and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentListView = null;
    target.homeHeader = null;
    target.refreshLayout = null;
    target.personnelEdit = null;
    target.seekText = null;
  }
}
