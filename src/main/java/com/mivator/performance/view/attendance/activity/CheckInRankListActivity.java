/*
 * Shows three check-in rank lists as swipeable pages under a tab bar, with a back button that
 * closes the screen. onCreate inflates the layout and binds the views, and initEvents and initData
 * both work on those bound views. initData builds a title list and a fragment list in the same
 * order, hands both to a pager adapter and links the tab bar to the pager.
 */
package com.mivator.performance.view.attendance.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.utils.TabLayoutUtils;
import com.mivator.performance.view.attendance.adapter.CheckInRankListFragmentAdapter;
import com.mivator.performance.view.attendance.fragment.EarlyRankListFragment;
import com.mivator.performance.view.attendance.fragment.HardWorkingRankListFragment;
import com.mivator.performance.view.attendance.fragment.LateRankListFragment;

import java.util.ArrayList;

public class CheckInRankListActivity extends BaseActivity {

    @BindView(R.id.check_in_rankList_back)
    ImageView checkInRankListBack;
    @BindView(R.id.check_in_rankList_tabLayout)
    TabLayout checkInRankListTabLayout;
    @BindView(R.id.check_in_rankList_viewPager)
    ViewPager checkInRankListViewPager;
    private CheckInRankListFragmentAdapter rankListAdapter;
    private ArrayList<Fragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_rank_list);

        // Fills the @BindView fields; until this runs they are null, so code that touches the back
        // button, tabs or pager must come after it.
        ButterKnife.bind(this);


    }

    @Override
    protected void initEvents() {


        checkInRankListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {

        // Tab titles; position i pairs with fragments.get(i), so adding a page means adding to
        // both lists at the same index.
        final ArrayList<String> mDatas = new ArrayList<>();
        mDatas.add("早到榜");
        mDatas.add("勤奋榜");
        mDatas.add("迟到榜");
        fragments = new ArrayList<>();
        EarlyRankListFragment earlyRankListFragment = EarlyRankListFragment.newInstance();
        HardWorkingRankListFragment hardWorkingRankListFragment = HardWorkingRankListFragment.newInstance();
        LateRankListFragment lateRankListFragment = LateRankListFragment.newInstance();
        fragments.add(earlyRankListFragment);
        fragments.add(hardWorkingRankListFragment);
        fragments.add(lateRankListFragment);
        rankListAdapter = new CheckInRankListFragmentAdapter(getSupportFragmentManager(), mDatas, fragments);
        checkInRankListViewPager.setAdapter(rankListAdapter);
        // Creates one tab per pager page from the adapter's page titles and keeps the selected tab
        // and the selected page in step.
        checkInRankListTabLayout.setupWithViewPager(checkInRankListViewPager);

        // Both arguments are the same x70 dimension, each cast from float to int, which drops any
        // fraction of a pixel.
        TabLayoutUtils.setTabLine(checkInRankListTabLayout, (int) getResources().getDimension(R.dimen.x70)
                , (int) getResources().getDimension(R.dimen.x70));


    }

    /**
     * The page callbacks do nothing here; setupWithViewPager already keeps the tabs and pages in
     * sync.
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
