/*
 * Shows a web page inside the app. After the layout is bound, initData puts the intent's "title"
 * in the title bar and loads its "url" in a JavaScript-enabled web view, and the back image closes
 * the screen.
 */
package com.mivator.performance.view.home.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;

import butterknife.ButterKnife;

/**
 * The page a banner links to: the extra "title" in the title bar and the extra "url" in the web view.
 */
public class BannerDetailActivity extends BaseActivity {

    ImageView bannerDetailBack;
    TextView bannerDetailTitle;
    WebView bannerDetailWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_detail);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // inflated there.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        bannerDetailTitle.setText(getIntent().getStringExtra("title"));
        bannerDetailWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient makes followed links load in this web view instead of
        // being handed to another app.
        bannerDetailWebView.setWebViewClient(new WebViewClient());
        bannerDetailWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initEvents() {
        bannerDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
