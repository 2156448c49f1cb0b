/*
 * Binds NewSelectTimeActivity's twelve view fields to views in its layout and clears them again.
 * The constructors look up each view by id under a root view and assign it to the matching field;
 * unbind nulls the same fields and can succeed only once.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class NewSelectTimeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private NewSelectTimeActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set, as
   * onCreate does before binding.
   */
  public NewSelectTimeActivity_ViewBinding(NewSelectTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewSelectTimeActivity_ViewBinding(NewSelectTimeActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.titleBarConfirmScheme = Utils.findRequiredViewAsType(source, R.id.titleBar_confirm_scheme, "field 'titleBarConfirmScheme'", TitleBarView.class);
    target.newTimeSelectText = Utils.findRequiredViewAsType(source, R.id.new_time_select_text, "field 'newTimeSelectText'", TextView.class);
    target.newTimeSelectDesignate = Utils.findRequiredViewAsType(source, R.id.new_time_select_designate, "field 'newTimeSelectDesignate'", RelativeLayout.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.new_time_select_year, "field 'year'", TextView.class);
    target.newTimeSelectYear01 = Utils.findRequiredViewAsType(source, R.id.new_time_select_year01, "field 'newTimeSelectYear01'", RelativeLayout.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.new_time_select_month, "field 'month'", TextView.class);
    target.newTimeSelectMonth01 = Utils.findRequiredViewAsType(source, R.id.new_time_select_month01, "field 'newTimeSelectMonth01'", RelativeLayout.class);
    target.linMonth = Utils.findRequiredViewAsType(source, R.id.lin_month, "field 'linMonth'", LinearLayout.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.new_time_select_week, "field 'week'", TextView.class);
    target.newTimeSelectWeek01 = Utils.findRequiredViewAsType(source, R.id.new_time_select_week01, "field 'newTimeSelectWeek01'", RelativeLayout.class);
    target.linWeek = Utils.findRequiredViewAsType(source, R.id.lin_week, "field 'linWeek'", LinearLayout.class);
    target.newTimeSelectBot = Utils.findRequiredViewAsType(source, R.id.new_time_select_bot, "field 'newTimeSelectBot'", Button.class);
  }

  @Override
  public void unbind() {
    NewSelectTimeActivity target = this.target;
    // A second unbind finds target null and throws, so unbind must be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.titleBarConfirmScheme = null;
    target.newTimeSelectText = null;
    target.newTimeSelectDesignate = null;
    target.year = null;
    target.newTimeSelectYear01 = null;
    target.month = null;
    target.newTimeSelectMonth01 = null;
    target.linMonth = null;
    target.week = null;
    target.newTimeSelectWeek01 = null;
    target.linWeek = null;
    target.newTimeSelectBot = null;
  }
}
