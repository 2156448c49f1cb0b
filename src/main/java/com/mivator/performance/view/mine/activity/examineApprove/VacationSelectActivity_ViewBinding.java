/*
 * Binds the title bar and the vacation list of VacationSelectActivity to its fields and sets them
 * to null on unbind. The one-argument constructor searches the window decor view, so the layout
 * must be set first. A missing id makes the lookup throw, naming the field.
 */
package com.mivator.performance.view.mine.activity.examineApprove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class VacationSelectActivity_ViewBinding implements Unbinder {
  private VacationSelectActivity target;

  @UiThread
  public VacationSelectActivity_ViewBinding(VacationSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VacationSelectActivity_ViewBinding(VacationSelectActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.vacation_select_title, "field 'title'", TitleBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.vacation_select_listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VacationSelectActivity target = this.target;
    // Because target is nulled by the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;
  }
}
