/*
 * Binds ApplyMainActivity's title bar, header row and list container by resource id, and nulls
 * them on unbind. A second unbind throws IllegalStateException.
 */
package com.mivator.performance.view.performance.activity.apply;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.BamAutoLineList;
import com.mivator.performance.view.widget.TitleBarView;

public class ApplyMainActivity_ViewBinding implements Unbinder {
  private ApplyMainActivity target;

  public ApplyMainActivity_ViewBinding(ApplyMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view class makes the constructor throw before the later fields are
   * set.
   */
  public ApplyMainActivity_ViewBinding(ApplyMainActivity target, View source) {
    this.target = target;

    target.applyMainTitle = Utils.findRequiredViewAsType(source, R.id.apply_main_title, "field 'applyMainTitle'", TitleBarView.class);
    target.applyMainRel = Utils.findRequiredViewAsType(source, R.id.apply_main_rel, "field 'applyMainRel'", RelativeLayout.class);
    target.applyMainLin = Utils.findRequiredViewAsType(source, R.id.apply_main_lin, "field 'applyMainLin'", BamAutoLineList.class);
  }

  @Override
  public void unbind() {
    ApplyMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same three fields the constructor set.
    target.applyMainTitle = null;
    target.applyMainRel = null;
    target.applyMainLin = null;
  }
}
