/*
 * Connects the views in the detail screen's layout to the activity's package-visible fields, and
 * ButterKnife.bind(this) in onCreate builds it. The constructor looks up each id inside the source
 * view and assigns the result, and any id that is absent throws right away. unbind clears every
 * field and may be called only once.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class DisposeAppealDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  private DisposeAppealDetailActivity target;

  public DisposeAppealDetailActivity_ViewBinding(DisposeAppealDetailActivity target) {
    // Uses the window's decor view as the search root, so any id inside the content set by
    // setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  public DisposeAppealDetailActivity_ViewBinding(DisposeAppealDetailActivity target, View source) {
    this.target = target;

    target.checkAppealDetailTitle = Utils.findRequiredViewAsType(source, R.id.check_appeal_detail_title, "field 'checkAppealDetailTitle'", TitleBarView.class);
    // A plain findRequiredView is used because this field is typed as View and needs no cast.
    target.checkAppealDetailView01 = Utils.findRequiredView(source, R.id.check_appeal_detail_view01, "field 'checkAppealDetailView01'");
    target.checkAppealDetailNames = Utils.findRequiredViewAsType(source, R.id.check_appeal_detail_names, "field 'checkAppealDetailNames'", TextView.class);
    target.checkAppealDetailView = Utils.findRequiredViewAsType(source, R.id.check_appeal_detail_view, "field 'checkAppealDetailView'", RelativeLayout.class);
    // Same as above: the field is a plain View, so no type check is applied.
    target.checkAppealDetailHeng = Utils.findRequiredView(source, R.id.check_appeal_detail_heng, "field 'checkAppealDetailHeng'");
    target.checkAppealDetailContents = Utils.findRequiredViewAsType(source, R.id.check_appeal_detail_contents, "field 'checkAppealDetailContents'", TextView.class);
    target.checkAppealDetailDate = Utils.findRequiredViewAsType(source, R.id.check_appeal_detail_date, "field 'checkAppealDetailDate'", TextView.class);
    // This row is the one that opens ChangeScoreActivity, and onSuccess hides it for status 2 or
    // 3.
    target.checkAppealDetailDesignate = Utils.findRequiredViewAsType(source, R.id.check_appeal_detail_designate, "field 'checkAppealDetailDesignate'", RelativeLayout.class);
    target.checkAppealDetailDetail = Utils.findRequiredViewAsType(source, R.id.check_appeal_detail_detail, "field 'checkAppealDetailDetail'", EditText.class);
    target.checkAppealDetailBot = Utils.findRequiredViewAsType(source, R.id.check_appeal_detail_bot, "field 'checkAppealDetailBot'", Button.class);
    target.checkAppealDetailBot01 = Utils.findRequiredViewAsType(source, R.id.check_appeal_detail_bot01, "field 'checkAppealDetailBot01'", Button.class);
    target.checkAppealDetailRels = Utils.findRequiredViewAsType(source, R.id.check_appeal_detail_rels, "field 'checkAppealDetailRels'", RelativeLayout.class);
    target.checkAppealDetailImage = Utils.findRequiredViewAsType(source, R.id.check_appeal_detail_image, "field 'checkAppealDetailImage'", ImageView.class);
    target.buttonId = Utils.findRequiredViewAsType(source, R.id.button_id, "field 'buttonId'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DisposeAppealDetailActivity target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the state counts as unbound even if the
    // nulling below stops early.
    this.target = null;

    target.checkAppealDetailTitle = null;
    target.checkAppealDetailView01 = null;
    target.checkAppealDetailNames = null;
    target.checkAppealDetailView = null;
    target.checkAppealDetailHeng = null;
    target.checkAppealDetailContents = null;
    target.checkAppealDetailDate = null;
    target.checkAppealDetailDesignate = null;
    target.checkAppealDetailDetail = null;
    target.checkAppealDetailBot = null;
    target.checkAppealDetailBot01 = null;
    target.checkAppealDetailRels = null;
    target.checkAppealDetailImage = null;
    target.buttonId = null;
  }
}
