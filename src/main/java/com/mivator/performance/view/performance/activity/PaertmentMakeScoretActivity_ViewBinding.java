/*
 * Binds the activity's annotated view fields to views found by id in a source view, and clears
 * them again in unbind. The one-argument constructor uses the window's decor view as the source,
 * so it must run after setContentView. Each lookup is required: a missing id or a wrong view type
 * fails at bind time with an exception naming the field.
 */
package com.mivator.performance.view.performance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class PaertmentMakeScoretActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private PaertmentMakeScoretActivity target;

  @UiThread
  public PaertmentMakeScoretActivity_ViewBinding(PaertmentMakeScoretActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaertmentMakeScoretActivity_ViewBinding(PaertmentMakeScoretActivity target, View source) {
    this.target = target;

    target.checkListDetail = Utils.findRequiredViewAsType(source, R.id.performance_check_list_detail, "field 'checkListDetail'", EditText.class);
    target.checkListBot = Utils.findRequiredViewAsType(source, R.id.performance_check_list_bot, "field 'checkListBot'", Button.class);
    target.checkListTitle = Utils.findRequiredViewAsType(source, R.id.performance_check_list_title, "field 'checkListTitle'", TitleBarView.class);
    target.checkListListView = Utils.findRequiredViewAsType(source, R.id.performance_check_list_listView, "field 'checkListListView'", ListView.class);
    target.checkListScore = Utils.findRequiredViewAsType(source, R.id.performance_check_list_score, "field 'checkListScore'", TextView.class);
    target.kongBai = Utils.findRequiredView(source, R.id.kong_bai, "field 'kongBai'");
    target.performanceCheckListRel = Utils.findRequiredViewAsType(source, R.id.performance_check_list_rel, "field 'performanceCheckListRel'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.performance_check_list_ScrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaertmentMakeScoretActivity target = this.target;
    // A second unbind throws, because the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to these views.
    target.checkListDetail = null;
    target.checkListBot = null;
    target.checkListTitle = null;
    target.checkListListView = null;
    target.checkListScore = null;
    target.kongBai = null;
    target.performanceCheckListRel = null;
    target.scrollView = null;
  }
}
