/*
 * Shows the app's version name, prefixed with "V", under the about screen's title bar, and closes
 * the screen when the title bar's left button is pressed.
 */
package com.mivator.performance.view.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.utils.AppUtils;
import com.mivator.performance.view.widget.TitleBarView;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {
    private TitleBarView title;
    private TextView version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Both views are found here, so initData and initEvents must run only after setContentView
        // and these lookups.
        title = (TitleBarView) findViewById(R.id.about_us_title);
        version = (TextView) findViewById(R.id.about_us_version);
    }

    @Override
    protected void initData() {
        // The displayed text is the version name from AppUtils with a leading "V".
        version.setText("V" + AppUtils.getAppVersionName(this));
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
}
