/*
 * Connects CheckPersonMainActivity's view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any given root and fills each field. unbind nulls the same fields so the views are no
 * longer held.
 */
package com.mivator.performance.view.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class CheckPersonMainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private CheckPersonMainActivity target;

  public CheckPersonMainActivity_ViewBinding(CheckPersonMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckPersonMainActivity_ViewBinding(CheckPersonMainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source hierarchy or the view is not of the
    // given type; the quoted name only labels that error.
    target.textPerformance = Utils.findRequiredViewAsType(source, R.id.text_activity_main_performance, "field 'textPerformance'", TextView.class);
    target.textPersonnel = Utils.findRequiredViewAsType(source, R.id.text_activity_main_personnel, "field 'textPersonnel'", TextView.class);
    target.textMine = Utils.findRequiredViewAsType(source, R.id.text_activity_main_mine, "field 'textMine'", TextView.class);
    target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_layout_activity_main_content, "field 'frameContent'", FrameLayout.class);
    target.textActivityMainHome = Utils.findRequiredViewAsType(source, R.id.text_activity_main_home, "field 'textActivityMainHome'", TextView.class);
    // Kept as a plain View, so no type check is made for this one.
    target.yuanDian01 = Utils.findRequiredView(source, R.id.yuan_dian01, "field 'yuanDian01'");
    target.messageRedPoint = Utils.findRequiredViewAsType(source, R.id.message_red_point, "field 'messageRedPoint'", TextView.class);
    target.llActivityMainTab = Utils.findRequiredViewAsType(source, R.id.ll_activity_main_tab, "field 'llActivityMainTab'", LinearLayout.class);
    target.mainTabParent = Utils.findRequiredViewAsType(source, R.id.main_tab_parent, "field 'mainTabParent'", LinearLayout.class);
    target.yuanHint = Utils.findRequiredViewAsType(source, R.id.yuan_hint, "field 'yuanHint'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckPersonMainActivity target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPerformance = null;
    target.textPersonnel = null;
    target.textMine = null;
    target.frameContent = null;
    target.textActivityMainHome = null;
    target.yuanDian01 = null;
    target.messageRedPoint = null;
    target.llActivityMainTab = null;
    target.mainTabParent = null;
    target.yuanHint = null;
  }
}
