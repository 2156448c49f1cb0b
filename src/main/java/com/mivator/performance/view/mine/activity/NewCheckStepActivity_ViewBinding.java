/*
 * Binds NewCheckStepActivity's five annotated views into its fields and clears them on unbind. The
 * constructor must run first, and unbind is allowed once.
 */
package com.mivator.performance.view.mine.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class NewCheckStepActivity_ViewBinding implements Unbinder {
  private NewCheckStepActivity target;

  public NewCheckStepActivity_ViewBinding(NewCheckStepActivity target) {
    // Searches the whole window from its decor view, so the ids are found only if setContentView
    // has already run.
    this(target, target.getWindow().getDecorView());
  }

  public NewCheckStepActivity_ViewBinding(NewCheckStepActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws, and the error names the quoted field.
    target.stepReturn = Utils.findRequiredViewAsType(source, R.id.new_check_step_return, "field 'stepReturn'", RelativeLayout.class);
    target.btnKnow = Utils.findRequiredViewAsType(source, R.id.btn_know, "field 'btnKnow'", Button.class);
    target.newCheckStepTransRl = Utils.findRequiredViewAsType(source, R.id.new_check_step_trans_rl, "field 'newCheckStepTransRl'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.new_check_step_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.new_check_step_viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewCheckStepActivity target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepReturn = null;
    target.btnKnow = null;
    target.newCheckStepTransRl = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
