/*
 * Feeds the journal list pager: page i shows fragments[i] under tab title titles[i]. The page
 * count comes from the fragment list, so titles needs at least as many entries or getPageTitle
 * throws.
 */
package com.mivator.performance.view.journal.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 日志列表的分页 adapter：每页一个 fragment，标题与 fragment 按下标对应
 */
public class JournalListFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public JournalListFragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // This is called only when the pager holds no fragment yet for this position; a fragment
        // already held by the fragment manager is reused.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
