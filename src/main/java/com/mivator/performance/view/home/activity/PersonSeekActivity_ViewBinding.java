/*
 * ButterKnife binding for PersonSeekActivity. The constructor looks up each @BindView id in the
 * activity's view tree and stores the view in the matching field. unbind nulls those fields, and
 * it can run only once per binding.
 */
package com.mivator.performance.view.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class PersonSeekActivity_ViewBinding implements Unbinder {
  private PersonSeekActivity target;

  @UiThread
  public PersonSeekActivity_ViewBinding(PersonSeekActivity target) {
    // The window's decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonSeekActivity_ViewBinding(PersonSeekActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name identifies the field in that error.
    target.personnelTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_fragment_personnel_title, "field 'personnelTitle'", TitleBarView.class);
    target.personnelEdit = Utils.findRequiredViewAsType(source, R.id.expandable_fragment_personnel_edit, "field 'personnelEdit'", SearchView.class);
    target.seekText = Utils.findRequiredViewAsType(source, R.id.expandable_fragment_personnel_seek_text, "field 'seekText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.expandable_fragment_personnel_listView, "field 'listView'", ExpandableListView.class);
    target.expeditView = Utils.findRequiredViewAsType(source, R.id.expandable_fragment_personnel_edit_view, "field 'expeditView'", TextView.class);
    target.knowledgeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.knowledge_refreshLayout, "field 'knowledgeRefreshLayout'", SmartRefreshLayout.class);
    // The view is assigned as a plain View, so no type check is made.
    target.view = Utils.findRequiredView(source, R.id.titleBar_fragment_personnel_view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonSeekActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields marks this binding as used up.
    this.target = null;

    target.personnelTitle = null;
    target.personnelEdit = null;
    target.seekText = null;
    target.listView = null;
    target.expeditView = null;
    target.knowledgeRefreshLayout = null;
    target.view = null;
  }
}
