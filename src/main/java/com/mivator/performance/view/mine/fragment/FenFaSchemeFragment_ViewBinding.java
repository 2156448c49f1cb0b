/*
 * Connects each @BindView field of FenFaSchemeFragment to its view in the inflated layout, and
 * clears those fields again. The constructor is what ButterKnife.bind runs, and it looks up every
 * ID in the given root view. unbind sets the same fields back to null and works only once per
 * binding.
 */
package com.mivator.performance.view.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class FenFaSchemeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private FenFaSchemeFragment target;

  /**
   * Each findRequiredViewAsType call throws an exception naming the field text given here if the
   * ID is absent from the layout or the view has another type. The layout and the field types must
   * therefore agree.
   */
  public FenFaSchemeFragment_ViewBinding(FenFaSchemeFragment target, View source) {
    this.target = target;

    target.cancle = Utils.findRequiredViewAsType(source, R.id.check_score_cancle, "field 'cancle'", TextView.class);
    target.designate = Utils.findRequiredViewAsType(source, R.id.check_score_designate, "field 'designate'", TextView.class);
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
    target.checkScoreBot = Utils.findRequiredViewAsType(source, R.id.check_score_bot, "field 'checkScoreBot'", Button.class);
  }

  @Override
  public void unbind() {
    FenFaSchemeFragment target = this.target;
    // Clearing target first makes a second unbind throw, instead of nulling the fields of a
    // fragment that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the old view tree.
    target.cancle = null;
    target.designate = null;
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
    target.checkScoreBot = null;
  }
}
