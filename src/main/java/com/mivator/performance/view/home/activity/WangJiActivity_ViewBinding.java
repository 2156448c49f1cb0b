/*
 * Binds WangJiActivity's six view fields by id and clears them again on unbind.
 */
package com.mivator.performance.view.home.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class WangJiActivity_ViewBinding implements Unbinder {
  private WangJiActivity target;

  @UiThread
  public WangJiActivity_ViewBinding(WangJiActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WangJiActivity_ViewBinding(WangJiActivity target, View source) {
    this.target = target;

    target.wangJiTitle = Utils.findRequiredViewAsType(source, R.id.wang_ji_title, "field 'wangJiTitle'", TitleBarView.class);
    target.wangJiNum = Utils.findRequiredViewAsType(source, R.id.wang_ji_num, "field 'wangJiNum'", EditText.class);
    target.wangJiQu = Utils.findRequiredViewAsType(source, R.id.wang_ji_qu, "field 'wangJiQu'", Button.class);
    target.wangJiYanzheng = Utils.findRequiredViewAsType(source, R.id.wang_ji_yanzheng, "field 'wangJiYanzheng'", EditText.class);
    target.wangJiPassword = Utils.findRequiredViewAsType(source, R.id.wang_ji_password, "field 'wangJiPassword'", EditText.class);
    target.wangJiButton = Utils.findRequiredViewAsType(source, R.id.wang_ji_button, "field 'wangJiButton'", Button.class);
  }

  @Override
  public void unbind() {
    WangJiActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wangJiTitle = null;
    target.wangJiNum = null;
    target.wangJiQu = null;
    target.wangJiYanzheng = null;
    target.wangJiPassword = null;
    target.wangJiButton = null;
  }
}
