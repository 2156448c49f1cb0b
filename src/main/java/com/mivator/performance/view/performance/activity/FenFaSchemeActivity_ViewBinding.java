/*
 * Fills FenFaSchemeActivity's @BindView fields with the views found under a source view, and
 * clears them again later. The constructor assigns each field by resource id, cast to its declared
 * type. unbind nulls those fields and the stored activity, so it can run only once per instance.
 */
package com.mivator.performance.view.performance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class FenFaSchemeActivity_ViewBinding implements Unbinder {
  private FenFaSchemeActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run first, as it
   * does in the activity's onCreate.
   */
  @UiThread
  public FenFaSchemeActivity_ViewBinding(FenFaSchemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, naming the field from its description string, if the
   * id is missing or the view has another type. The title bar is cast to the TitleBarView type
   * declared by the field.
   */
  @UiThread
  public FenFaSchemeActivity_ViewBinding(FenFaSchemeActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.check_score_title, "field 'title'", TitleBarView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.check_score_cancle, "field 'cancle'", TextView.class);
    target.designate = Utils.findRequiredViewAsType(source, R.id.check_score_designate, "field 'designate'", TextView.class);
    target.checkScoreBot = Utils.findRequiredViewAsType(source, R.id.check_score_bot, "field 'checkScoreBot'", Button.class);
    target.schemeDesignate = Utils.findRequiredViewAsType(source, R.id.check_scheme_designate, "field 'schemeDesignate'", RelativeLayout.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.check_score_year, "field 'year'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.check_score_month, "field 'month'", TextView.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.check_score_week, "field 'week'", TextView.class);
    target.checkScoreYear01 = Utils.findRequiredViewAsType(source, R.id.check_score_year01, "field 'checkScoreYear01'", RelativeLayout.class);
    target.checkScoreMonth01 = Utils.findRequiredViewAsType(source, R.id.check_score_month01, "field 'checkScoreMonth01'", RelativeLayout.class);
    target.checkScoreWeek01 = Utils.findRequiredViewAsType(source, R.id.check_score_week01, "field 'checkScoreWeek01'", RelativeLayout.class);
    target.checkScoreRel = Utils.findRequiredViewAsType(source, R.id.check_score_rel, "field 'checkScoreRel'", RelativeLayout.class);
    target.linMonth = Utils.findRequiredViewAsType(source, R.id.lin_month, "field 'linMonth'", LinearLayout.class);
    target.linWeek = Utils.findRequiredViewAsType(source, R.id.lin_week, "field 'linWeek'", LinearLayout.class);
  }

  /**
   * Throws on a second call because the first call nulls target. Afterwards all of the activity's
   * bound fields are null, so any click handler that used them would hit null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FenFaSchemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields, one for one, that the constructor assigned.
    target.title = null;
    target.cancle = null;
    target.designate = null;
    target.checkScoreBot = null;
    target.schemeDesignate = null;
    target.year = null;
    target.month = null;
    target.week = null;
    target.checkScoreYear01 = null;
    target.checkScoreMonth01 = null;
    target.checkScoreWeek01 = null;
    target.checkScoreRel = null;
    target.linMonth = null;
    target.linWeek = null;
  }
}
