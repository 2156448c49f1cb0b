/*
 * Connects the activity's title bar, list view and refresh layout fields to the views with
 * matching ids, and clears them on unbind. The one-argument constructor searches the window's
 * decor view, and findRequiredViewAsType fails if a view is missing or of another type. unbind can
 * run only once: a second call throws IllegalStateException because target is already null.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class ApplyRecordHistorysActivity_ViewBinding implements Unbinder {
  private ApplyRecordHistorysActivity target;

  @UiThread
  public ApplyRecordHistorysActivity_ViewBinding(ApplyRecordHistorysActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRecordHistorysActivity_ViewBinding(ApplyRecordHistorysActivity target, View source) {
    this.target = target;

    target.applyRecordTitle = Utils.findRequiredViewAsType(source, R.id.apply_record_title, "field 'applyRecordTitle'", TitleBarView.class);
    target.applyRecordListView = Utils.findRequiredViewAsType(source, R.id.apply_record_listView, "field 'applyRecordListView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.knowledge_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRecordHistorysActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyRecordTitle = null;
    target.applyRecordListView = null;
    target.refreshLayout = null;
  }
}
