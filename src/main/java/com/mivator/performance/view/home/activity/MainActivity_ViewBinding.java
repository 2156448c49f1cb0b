/*
 * Connects the views of a MainActivity layout to the activity's fields and later detaches them. A
 * constructor looks up each view id in the source view and assigns the result to the matching
 * field of target. It keeps target so that unbind can set each of those fields back to null, and
 * unbind works only once per instance.
 */
package com.mivator.performance.view.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit source, the lookups search the activity window's decor view, so the
    // activity's content must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent from source or
    // the view is of another class, so a layout that drops any of these ids breaks construction.
    target.textPerformance = Utils.findRequiredViewAsType(source, R.id.text_activity_main_performance, "field 'textPerformance'", TextView.class);
    target.textPersonnel = Utils.findRequiredViewAsType(source, R.id.text_activity_main_personnel, "field 'textPersonnel'", TextView.class);
    target.textMine = Utils.findRequiredViewAsType(source, R.id.text_activity_main_mine, "field 'textMine'", TextView.class);
    target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_layout_activity_main_content, "field 'frameContent'", FrameLayout.class);
    // Unlike the other lookups this one does no type cast, so any view class carrying this id is
    // accepted.
    target.yuanDian01 = Utils.findRequiredView(source, R.id.yuan_dian01, "field 'yuanDian01'");
    target.textActivityMainHome = Utils.findRequiredViewAsType(source, R.id.text_activity_main_home, "field 'textActivityMainHome'", TextView.class);
    target.messageRedPoint = Utils.findRequiredViewAsType(source, R.id.message_red_point, "field 'messageRedPoint'", TextView.class);
    target.llActivityMainTab = Utils.findRequiredViewAsType(source, R.id.ll_activity_main_tab, "field 'llActivityMainTab'", LinearLayout.class);
    target.mainTabParent = Utils.findRequiredViewAsType(source, R.id.main_tab_parent, "field 'mainTabParent'", LinearLayout.class);
    target.yuanHint = Utils.findRequiredViewAsType(source, R.id.yuan_hint, "field 'yuanHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call ends here with an exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPerformance = null;
    target.textPersonnel = null;
    target.textMine = null;
    target.frameContent = null;
    target.yuanDian01 = null;
    target.textActivityMainHome = null;
    target.messageRedPoint = null;
    target.llActivityMainTab = null;
    target.mainTabParent = null;
    target.yuanHint = null;
  }
}
