/*
 * Journal screen with two tabs. initData builds the "我的日志" and "发给我的" fragments, hands them with
 * their titles to a fragment pager adapter, and links the TabLayout to the pager. The back image
 * closes the screen.
 */
package com.mivator.performance.view.journal.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.utils.TabLayoutUtils;
import com.mivator.performance.view.journal.adapter.JournalListFragmentAdapter;
import com.mivator.performance.view.journal.fragment.MyJournalFragment;
import com.mivator.performance.view.journal.fragment.SendJournalFragment;

import java.util.ArrayList;

/**
 * 看日志：我的日志和发给我的日志两个标签页
 */
public class JournalListActivity extends BaseActivity {
    ImageView journalListBack;
    TabLayout journalListTabLayout;
    ViewPager journalListViewPager;
    /**
     * Built once in initData; it holds the same titles and fragments lists it was given.
     */
    private JournalListFragmentAdapter journalListFragmentAdapter;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvents() {
        journalListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Titles and fragments are parallel lists: keep them the same length and order.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("我的日志");
        titles.add("发给我的");
        fragments = new ArrayList<>();
        fragments.add(MyJournalFragment.newInstance());
        fragments.add(SendJournalFragment.newInstance());
        // The support fragment manager lets the adapter attach the two fragments as pages of the
        // pager.
        journalListFragmentAdapter = new JournalListFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        journalListViewPager.setAdapter(journalListFragmentAdapter);
        // Creates one tab per page of the pager's adapter and keeps the selected tab and the
        // current page in step in both directions.
        journalListTabLayout.setupWithViewPager(journalListViewPager);
        // Both sizes given to the tab line come from the same x70 dimension, converted to whole
        // pixels.
        TabLayoutUtils.setTabLine(journalListTabLayout, (int) getResources().getDimension(R.dimen.x70),
                (int) getResources().getDimension(R.dimen.x70));
    }

    /**
     * No reaction to paging is needed here, because the linked tabs already follow the pager.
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
