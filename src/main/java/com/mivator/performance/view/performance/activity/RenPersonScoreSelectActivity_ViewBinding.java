/*
 * Looks up the views of a RenPersonScoreSelectActivity by resource id and stores them in its
 * fields, then clears those fields again on unbind. Binding must happen after the activity's
 * layout is set, because every lookup is required and fails when the id is absent or the view has
 * another type. The binder holds the activity until unbind, which may run only once.
 */
package com.mivator.performance.view.performance.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class RenPersonScoreSelectActivity_ViewBinding implements Unbinder {
  private RenPersonScoreSelectActivity target;

  public RenPersonScoreSelectActivity_ViewBinding(RenPersonScoreSelectActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public RenPersonScoreSelectActivity_ViewBinding(RenPersonScoreSelectActivity target, View source) {
    this.target = target;

    target.personTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_performance_check_person_title, "field 'personTitle'", TitleBarView.class);
    target.personListView = Utils.findRequiredViewAsType(source, R.id.performance_check_person_listView, "field 'personListView'", ExpandableListView.class);
    target.checkPersonEdit = Utils.findRequiredViewAsType(source, R.id.performance_check_person_edit, "field 'checkPersonEdit'", SearchView.class);
    target.checkPersonLin = Utils.findRequiredViewAsType(source, R.id.performance_check_person_lin, "field 'checkPersonLin'", LinearLayout.class);
    target.expeditView = Utils.findRequiredViewAsType(source, R.id.performance_check_person_edit_view, "field 'expeditView'", TextView.class);
    target.seekText = Utils.findRequiredViewAsType(source, R.id.performance_check_person_seek_text, "field 'seekText'", TextView.class);
  }

  @Override
  public void unbind() {
    RenPersonScoreSelectActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personTitle = null;
    target.personListView = null;
    target.checkPersonEdit = null;
    target.checkPersonLin = null;
    target.expeditView = null;
    target.seekText = null;
  }
}
