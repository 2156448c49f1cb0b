/*
 * Shows one of three web pages in a WebView with a matching title, picked by the intent's "type"
 * extra. The screen closes when the title bar's left control is tapped.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.view.widget.TitleBarView;

public class XuKeActivity extends BaseActivity {

    @BindView(R.id.xu_ke_title)
    TitleBarView title;

    @BindView(R.id.xu_ke_web)
    WebView web;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bu_ke);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // Types "2" and "3" pick two specific pages. Any other value, including a missing extra
        // (null), falls through to the default page; calling equals on the literal never throws on
        // null.
        if("2".equals(type)){
            title.setTitleText("用户协议");
            web.loadUrl("http://app.example/node/performance/app/setting/policy");
        }else if("3".equals(type)){
            title.setTitleText("隐私政策");
            web.loadUrl("http://app.example/node/performance/app/setting/privacy");
        }else{
            title.setTitleText("帮助说明");
            web.loadUrl("http://app.example/node/performance/app/setting/getUsinghelp");
        }

        // A wide viewport plus overview mode zooms the page out to fit the screen width.
        // Single-column layout keeps text within that width.
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.getSettings().setLoadWithOverviewMode(true);

    }

    @Override
    protected void initEvents() {
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Declared by a supertype. This screen binds only a title bar and a WebView, so pager events
     * are ignored.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
