/*
 * Hosts a CheckListFragment under a visible title bar, and closes itself when a
 * GetPerformanceInfoMessage is posted on EventBus. onCreate inflates the layout, binds the views
 * and registers with EventBus. initEvents wires the back arrow and initData adds the fragment;
 * both read bound views, so both depend on the binding having happened first.
 */
package com.mivator.performance.view.performance.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.performance.GetPerformanceInfoMessage;
import com.mivator.performance.view.mine.fragment.CheckListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerformanceListActivity extends BaseActivity {

    @BindView(R.id.sheet_back)
    ImageView sheetBack;
    @BindView(R.id.performance_list_title)
    RelativeLayout performanceListTitle;

    private FragmentManager fragmentManager;
    private int userType;
    private boolean isChoose;

    private CheckListFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance);
        ButterKnife.bind(this);
        // Registering succeeds only because refreshInfo carries @Subscribe, since EventBus rejects
        // a subscriber class that has no such method.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvents() {
            sheetBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
    }

    @Override
    protected void initData() {
        performanceListTitle.setVisibility(View.VISIBLE);
        fragment = new CheckListFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.performance_root_layout, fragment);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }
    /**
     * Runs on the main thread and ignores the message content, so any posted
     * GetPerformanceInfoMessage ends this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshInfo(GetPerformanceInfoMessage message) {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the default EventBus keeps a reference to the destroyed activity and keeps
        // delivering to it.
        EventBus.getDefault().unregister(this);
    }
    /**
     * The three page-change callbacks have empty bodies, so page movement changes nothing here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
