package com.mivator.performance.view.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.view.personnel.activity.ClearEditText;
import com.mivator.performance.view.personnel.activity.SideBar;

/**
 * @Desc：搜索所有人员界面. Shows the letter-indexed person list layout; its text view closes it.
 */
public class AllPersonSeekActivity extends BaseActivity {
    ClearEditText mClearEditText;
    ListView sortListView;
    TextView dialog;
    SideBar sideBar;
    FrameLayout personnelLayout;
    TextView editView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_all_personnel_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        sideBar.setTextView(dialog);
    }

    @Override
    protected void initEvents() {
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
