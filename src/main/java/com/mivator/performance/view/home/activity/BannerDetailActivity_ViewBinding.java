/*
 * Binds the banner detail screen's back image, title text and web view to the activity's fields by
 * resource id, and releases them in unbind. Every lookup is required, so a missing or mistyped
 * view aborts construction with an exception naming the field.
 */
package com.mivator.performance.view.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivator.performance.R;

public class BannerDetailActivity_ViewBinding implements Unbinder {
  private BannerDetailActivity target;

  /**
   * Uses the whole window as the search root.
   */
  public BannerDetailActivity_ViewBinding(BannerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BannerDetailActivity_ViewBinding(BannerDetailActivity target, View source) {
    this.target = target;

    target.bannerDetailBack = Utils.findRequiredViewAsType(source, R.id.banner_detail_back, "field 'bannerDetailBack'", ImageView.class);
    target.bannerDetailTitle = Utils.findRequiredViewAsType(source, R.id.banner_detail_title, "field 'bannerDetailTitle'", TextView.class);
    target.bannerDetailWebView = Utils.findRequiredViewAsType(source, R.id.banner_detail_webView, "field 'bannerDetailWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    BannerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a second unbind hit the guard above and throw.
    this.target = null;

    target.bannerDetailBack = null;
    target.bannerDetailTitle = null;
    target.bannerDetailWebView = null;
  }
}
