/*
 * Hosts a single fragment chosen from the userType bit flags in the Intent, and closes itself when
 * a GetPerformanceInfoMessage arrives on EventBus. It registers with EventBus in onCreate and
 * unregisters in onDestroy, so refreshInfo fires only while the activity exists.
 */
package com.mivator.performance.view.performance.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.performance.GetPerformanceInfoMessage;
import com.mivator.performance.view.home.activity.BeiCheckPersonActivity;
import com.mivator.performance.view.home.activity.CheckPersonActivity;
import com.mivator.performance.view.home.fragment.PerformanceFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerformanceActivity extends BaseActivity {

    private BaseFragment fragment;
    private FragmentManager fragmentManager;

    /**
     * Bit flags read from the Intent; -1 when the extra is absent.
     */
    private int userType;
    private boolean isChoose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {
        userType=getIntent().getIntExtra("userType",-1);
        isChoose = getIntent().getBooleanExtra("isChoose", false);

        // Bit 1 takes priority over bit 2: userType 3 picks PerformanceFragment, 2 picks
        // CheckPersonActivity and 0 picks BeiCheckPersonActivity. The default -1 has every bit
        // set, so it also picks PerformanceFragment.
        if((userType & 1) == 1){
            fragment = new PerformanceFragment();
            Bundle arguments = new Bundle();
            // Only this branch passes isChoose on to its fragment.
            arguments.putBoolean("isChoose", isChoose);
            fragment.setArguments(arguments);
        }else if((userType & 2) == 2){
            fragment = new CheckPersonActivity();
        }else{
            fragment = new BeiCheckPersonActivity();
        }

        fragmentManager = getSupportFragmentManager();
        // Adds the chosen fragment to performance_root_layout and shows it in one committed
        // transaction.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //添加fragment到容器
        fragmentTransaction.add(R.id.performance_root_layout, fragment);
        //显示碎片
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();

    }

    /**
     * Required by the base class and left empty.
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
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshInfo(GetPerformanceInfoMessage getPerformanceInfoMessage) {
        // Any GetPerformanceInfoMessage closes this screen; it is delivered on the main thread.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
