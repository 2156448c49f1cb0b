/*
 * Connects the title bar, list view and refresh layout of ApplyRecordActivity to its fields by id,
 * and clears them again on unbind. ButterKnife.bind in onCreate creates it right after
 * setContentView.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ApplyRecordActivity_ViewBinding implements Unbinder {
  private ApplyRecordActivity target;

  public ApplyRecordActivity_ViewBinding(ApplyRecordActivity target) {
    // The one-argument form searches the window's decor view, so the layout has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyRecordActivity_ViewBinding(ApplyRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or the view has another type, and the
    // error names the field.
    target.applyRecordTitle = Utils.findRequiredViewAsType(source, R.id.apply_record_title, "field 'applyRecordTitle'", TitleBarView.class);
    target.applyRecordListView = Utils.findRequiredViewAsType(source, R.id.apply_record_listView, "field 'applyRecordListView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.knowledge_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ApplyRecordActivity target = this.target;
    // Because the first unbind sets target to null, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyRecordTitle = null;
    target.applyRecordListView = null;
    target.refreshLayout = null;
  }
}
