/*
 * Finds XuKeActivity's title bar and WebView by id under the given root and stores them in its
 * fields, failing at once if either is absent or of the wrong type. unbind nulls both fields and
 * throws if called a second time.
 */
package com.mivator.performance.view.mine.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;
import com.mivator.performance.view.widget.TitleBarView;

public class XuKeActivity_ViewBinding implements Unbinder {
  private XuKeActivity target;

  /**
   * The root is the window's decor view.
   */
  public XuKeActivity_ViewBinding(XuKeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XuKeActivity_ViewBinding(XuKeActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.xu_ke_title, "field 'title'", TitleBarView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.xu_ke_web, "field 'web'", WebView.class);
  }

  @Override
  public void unbind() {
    XuKeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.web = null;
  }
}
