/*
 * Fills the activity's view fields by resource id from a root view, which is the window's decor
 * view when only the activity is given. unbind nulls those fields and clears the target. Each
 * lookup is a required one, so a layout missing any id fails while binding rather than leaving a
 * null field.
 */
package com.mivator.performance.view.performance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class DepartmentScoreOnlyActivity_ViewBinding implements Unbinder {
  private DepartmentScoreOnlyActivity target;

  public DepartmentScoreOnlyActivity_ViewBinding(DepartmentScoreOnlyActivity target) {
    // Uses the whole window hierarchy as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public DepartmentScoreOnlyActivity_ViewBinding(DepartmentScoreOnlyActivity target, View source) {
    this.target = target;

    target.personListView = Utils.findRequiredViewAsType(source, R.id.fragment_person_listView, "field 'personListView'", ExpandableListView.class);
    target.personnelLayout = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_layout, "field 'personnelLayout'", FrameLayout.class);
    target.checkPersonBot = Utils.findRequiredViewAsType(source, R.id.check_person_bot, "field 'checkPersonBot'", Button.class);
    target.personBotRel = Utils.findRequiredViewAsType(source, R.id.fragment_person_bot_rel, "field 'personBotRel'", RelativeLayout.class);
    target.personnelView = Utils.findRequiredView(source, R.id.fragment_personnel_view, "field 'personnelView'");
    target.personnelTitle = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_title, "field 'personnelTitle'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    DepartmentScoreOnlyActivity target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personListView = null;
    target.personnelLayout = null;
    target.checkPersonBot = null;
    target.personBotRel = null;
    target.personnelView = null;
    target.personnelTitle = null;
  }
}
