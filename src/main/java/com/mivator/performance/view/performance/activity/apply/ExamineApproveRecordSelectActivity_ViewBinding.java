/*
 * Binds the activity's six view fields to their layout views by id, and nulls them again in
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * form searches a given root. Each lookup fails at once if the id is missing or the view has the
 * wrong type.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;

public class ExamineApproveRecordSelectActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as released.
   */
  private ExamineApproveRecordSelectActivity target;

  @UiThread
  public ExamineApproveRecordSelectActivity_ViewBinding(
      ExamineApproveRecordSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamineApproveRecordSelectActivity_ViewBinding(
      ExamineApproveRecordSelectActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is absent or the view cannot
    // be cast.
    target.listView = Utils.findRequiredViewAsType(source, R.id.examine_approve_record_listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.examine_approve_record_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.seekText = Utils.findRequiredViewAsType(source, R.id.examine_approve_record_seek_text, "field 'seekText'", TextView.class);
    target.recordEdit = Utils.findRequiredViewAsType(source, R.id.examine_approve_record_edit, "field 'recordEdit'", SearchView.class);
    target.recordLin = Utils.findRequiredViewAsType(source, R.id.examine_approve_record_lin, "field 'recordLin'", LinearLayout.class);
    target.recordEditView = Utils.findRequiredViewAsType(source, R.id.examine_approve_record_edit_view, "field 'recordEditView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineApproveRecordSelectActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.seekText = null;
    target.recordEdit = null;
    target.recordLin = null;
    target.recordEditView = null;
  }
}
