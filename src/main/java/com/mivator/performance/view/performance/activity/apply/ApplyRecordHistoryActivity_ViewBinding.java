/*
 * Connects the title bar, list view and refresh layout of ApplyRecordHistoryActivity to its fields
 * by id, and sets them back to null on unbind. ButterKnife.bind in onCreate creates it right after
 * the layout is set.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ApplyRecordHistoryActivity_ViewBinding implements Unbinder {
  private ApplyRecordHistoryActivity target;

  public ApplyRecordHistoryActivity_ViewBinding(ApplyRecordHistoryActivity target) {
    // The one-argument form looks the views up under the window's decor view, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyRecordHistoryActivity_ViewBinding(ApplyRecordHistoryActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field when the id is missing from the layout or the found
    // view is not of the requested type.
    target.applyRecordTitle = Utils.findRequiredViewAsType(source, R.id.apply_record_title, "field 'applyRecordTitle'", TitleBarView.class);
    target.applyRecordListView = Utils.findRequiredViewAsType(source, R.id.apply_record_listView, "field 'applyRecordListView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.knowledge_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ApplyRecordHistoryActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyRecordTitle = null;
    target.applyRecordListView = null;
    target.refreshLayout = null;
  }
}
