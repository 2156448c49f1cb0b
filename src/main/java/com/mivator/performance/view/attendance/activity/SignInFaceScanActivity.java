package com.mivator.performance.view.attendance.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.view.widget.TitleBarView;

/**
 * The face scan screen as its binding gives it: the camera layout and a title bar whose back
 * button closes it. Nothing starts it.
 */
public class SignInFaceScanActivity extends BaseActivity {
    TitleBarView faceCheckInputTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_scan);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvents() {
        faceCheckInputTitleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
