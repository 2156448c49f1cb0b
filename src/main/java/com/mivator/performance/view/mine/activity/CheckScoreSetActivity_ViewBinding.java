/*
 * Connects CheckScoreSetActivity's title bar, setting label, picker row and save button to their
 * fields by resource id. unbind() nulls them.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class CheckScoreSetActivity_ViewBinding implements Unbinder {
  private CheckScoreSetActivity target;

  public CheckScoreSetActivity_ViewBinding(CheckScoreSetActivity target) {
    // Looks up every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CheckScoreSetActivity_ViewBinding(CheckScoreSetActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws IllegalStateException naming the quoted field.
    target.titleBarCheckScore = Utils.findRequiredViewAsType(source, R.id.titleBar_check_score, "field 'titleBarCheckScore'", TitleBarView.class);
    target.checkScoreSetText = Utils.findRequiredViewAsType(source, R.id.check_score_set_text, "field 'checkScoreSetText'", TextView.class);
    target.checkScoreSetDesignate = Utils.findRequiredViewAsType(source, R.id.check_score_set_designate, "field 'checkScoreSetDesignate'", RelativeLayout.class);
    target.checkScoreSetBot = Utils.findRequiredViewAsType(source, R.id.check_score_set_bot, "field 'checkScoreSetBot'", Button.class);
  }

  @Override
  public void unbind() {
    CheckScoreSetActivity target = this.target;
    // Refuses a second unbind, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they are not reached after unbinding.
    target.titleBarCheckScore = null;
    target.checkScoreSetText = null;
    target.checkScoreSetDesignate = null;
    target.checkScoreSetBot = null;
  }
}
