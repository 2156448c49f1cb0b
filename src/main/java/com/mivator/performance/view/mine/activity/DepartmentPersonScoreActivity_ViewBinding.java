/*
 * Binds the title bar and expandable list of DepartmentPersonScoreActivity by looking up their ids
 * under a root view and assigning them to the activity's fields; unbind clears both fields and may
 * run only once. The one-argument constructor uses the activity window's decor view as that root.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class DepartmentPersonScoreActivity_ViewBinding implements Unbinder {
  private DepartmentPersonScoreActivity target;

  public DepartmentPersonScoreActivity_ViewBinding(DepartmentPersonScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DepartmentPersonScoreActivity_ViewBinding(DepartmentPersonScoreActivity target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or of another
    // type.
    target.checkJingTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_performance_check_jing_title, "field 'checkJingTitle'", TitleBarView.class);
    target.checkJingListView = Utils.findRequiredViewAsType(source, R.id.performance_check_jing_listView, "field 'checkJingListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    DepartmentPersonScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later unbind reaches the throw above.
    this.target = null;

    target.checkJingTitle = null;
    target.checkJingListView = null;
  }
}
