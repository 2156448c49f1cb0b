/*
 * Connects RenPersonScoreActivity's title bar, expandable list and search row to views found by id
 * in the given root; unbind sets the three fields back to null.
 */
package com.mivator.performance.view.performance.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class RenPersonScoreActivity_ViewBinding implements Unbinder {
  private RenPersonScoreActivity target;

  public RenPersonScoreActivity_ViewBinding(RenPersonScoreActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RenPersonScoreActivity_ViewBinding(RenPersonScoreActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view has another type, so
    // ButterKnife.bind in onCreate fails at once rather than leaving a null field.
    target.personTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_performance_check_person_title, "field 'personTitle'", TitleBarView.class);
    target.personListView = Utils.findRequiredViewAsType(source, R.id.performance_check_person_listView, "field 'personListView'", ExpandableListView.class);
    target.checkPersonSearch = Utils.findRequiredViewAsType(source, R.id.performance_check_person_search, "field 'checkPersonSearch'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RenPersonScoreActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personTitle = null;
    target.personListView = null;
    target.checkPersonSearch = null;
  }
}
