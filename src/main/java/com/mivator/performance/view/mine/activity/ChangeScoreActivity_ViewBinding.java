/*
 * Binds nine views of the performance_check_list layout to ChangeScoreActivity's fields, and on
 * unbind nulls them all. The one-argument constructor looks in the activity's window decor view.
 * The two-argument form looks under a supplied root. Every lookup is required, so the layout must
 * contain all nine ids even where the activity only hides or shows the view.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.NoScrollListView;
import com.mivator.performance.view.widget.TitleBarView;

public class ChangeScoreActivity_ViewBinding implements Unbinder {
  private ChangeScoreActivity target;

  public ChangeScoreActivity_ViewBinding(ChangeScoreActivity target) {
    // Searching the decor view means the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeScoreActivity_ViewBinding(ChangeScoreActivity target, View source) {
    this.target = target;

    // Each typed lookup throws if its id is missing or the view is not of the requested class, and
    // the message names the field.
    target.performanceCheckListTitle = Utils.findRequiredViewAsType(source, R.id.performance_check_list_title, "field 'performanceCheckListTitle'", TitleBarView.class);
    target.performanceCheckListListView = Utils.findRequiredViewAsType(source, R.id.performance_check_list_listView, "field 'performanceCheckListListView'", NoScrollListView.class);
    target.performanceCheckListDetail = Utils.findRequiredViewAsType(source, R.id.performance_check_list_detail, "field 'performanceCheckListDetail'", EditText.class);
    target.performanceCheckListScore = Utils.findRequiredViewAsType(source, R.id.performance_check_list_score, "field 'performanceCheckListScore'", TextView.class);
    // kongBai is fetched as a plain View, so only its presence is checked, not its type.
    target.kongBai = Utils.findRequiredView(source, R.id.kong_bai, "field 'kongBai'");
    target.performanceCheckListBot = Utils.findRequiredViewAsType(source, R.id.performance_check_list_bot, "field 'performanceCheckListBot'", Button.class);
    // relativeLayout and relativeLayout01 are hidden by the activity's showDate, and rel is made
    // visible in its onCreate. If any of these lookups failed, those calls would never run.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.relativeLayout01 = Utils.findRequiredViewAsType(source, R.id.relative_layout01, "field 'relativeLayout01'", RelativeLayout.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.performance_check_list_rel, "field 'rel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChangeScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail with IllegalStateException instead of
    // silently nulling fields again.
    this.target = null;

    // Every bound field is released here, so the activity must not touch these views after unbind.
    target.performanceCheckListTitle = null;
    target.performanceCheckListListView = null;
    target.performanceCheckListDetail = null;
    target.performanceCheckListScore = null;
    target.kongBai = null;
    target.performanceCheckListBot = null;
    target.relativeLayout = null;
    target.relativeLayout01 = null;
    target.rel = null;
  }
}
