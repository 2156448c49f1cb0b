/*
 * Binds seven view fields of a PersonnelFragment to views looked up by id in a source view, and
 * releases them again on unbind. The constructor fills every field at once, so the source layout
 * must contain all seven ids; unbind may then be called exactly once.
 */
package com.mivator.performance.view.home.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class PersonnelFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; null means the bindings were already
   * cleared.
   */
  private PersonnelFragment target;

  public PersonnelFragment_ViewBinding(PersonnelFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent or the view
    // has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar_fragment_personnel_title, "field 'titleBar'", TitleBarView.class);
    target.contentListView = Utils.findRequiredViewAsType(source, R.id.expandable_fragment_personnel_listView, "field 'contentListView'", ExpandableListView.class);
    target.homeHeader = Utils.findRequiredViewAsType(source, R.id.home_header, "field 'homeHeader'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.knowledge_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.personnelEdit = Utils.findRequiredViewAsType(source, R.id.expandable_fragment_personnel_edit, "field 'personnelEdit'", SearchView.class);
    target.seekText = Utils.findRequiredViewAsType(source, R.id.expandable_fragment_personnel_seek_text, "field 'seekText'", TextView.class);
    target.personnelLin = Utils.findRequiredViewAsType(source, R.id.expandable_fragment_personnel_lin, "field 'personnelLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonnelFragment target = this.target;
    // A second unbind call ends here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views.
    target.titleBar = null;
    target.contentListView = null;
    target.homeHeader = null;
    target.refreshLayout = null;
    target.personnelEdit = null;
    target.seekText = null;
    target.personnelLin = null;
  }
}
