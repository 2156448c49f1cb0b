/*
 * ButterKnife binding that connects MoudleClassifyActivity's listMoudleClassify field to its
 * ListView on construction and clears it again in unbind.
 */
package com.mivator.performance.view.moudle.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class MoudleClassifyActivity_ViewBinding implements Unbinder {
  private MoudleClassifyActivity target;

  public MoudleClassifyActivity_ViewBinding(MoudleClassifyActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public MoudleClassifyActivity_ViewBinding(MoudleClassifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if list_moudle_classify is missing or is not a ListView; the
    // quoted field name appears in that error.
    target.listMoudleClassify = Utils.findRequiredViewAsType(source, R.id.list_moudle_classify, "field 'listMoudleClassify'", ListView.class);
  }

  @Override
  public void unbind() {
    MoudleClassifyActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMoudleClassify = null;
  }
}
