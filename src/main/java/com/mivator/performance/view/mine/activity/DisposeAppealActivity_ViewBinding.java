/*
 * Binds the title bar and list view of DisposeAppealActivity by looking up their ids under a root
 * view and assigning them to the activity's fields; unbind clears both fields and may run only
 * once. The one-argument constructor uses the activity window's decor view as that root.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class DisposeAppealActivity_ViewBinding implements Unbinder {
  private DisposeAppealActivity target;

  public DisposeAppealActivity_ViewBinding(DisposeAppealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisposeAppealActivity_ViewBinding(DisposeAppealActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, raises an error naming the quoted field.
    target.checkAppealTitle = Utils.findRequiredViewAsType(source, R.id.check_appeal_title, "field 'checkAppealTitle'", TitleBarView.class);
    target.checkAppealListview = Utils.findRequiredViewAsType(source, R.id.check_appeal_listview, "field 'checkAppealListview'", ListView.class);
  }

  @Override
  public void unbind() {
    DisposeAppealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the throw above.
    this.target = null;

    target.checkAppealTitle = null;
    target.checkAppealListview = null;
  }
}
