/*
 * Start screen with one button, which opens the login screen and closes this one.
 */
package com.mivator.performance.view.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;

/**
 * 描述: 引导页。Shown at start when no credentials are stored; it leads to log in.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {
        findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                // Finishing removes the guide from the back stack, so Back on the login screen
                // does not come back here.
                finish();
            }
        });
    }
}
