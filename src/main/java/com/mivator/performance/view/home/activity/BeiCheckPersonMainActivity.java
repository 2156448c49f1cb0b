package com.mivator.performance.view.home.activity;

import android.support.v4.app.Fragment;

import com.mivator.performance.view.home.fragment.JiCheckMineFragment;

/**
 * 描述: 被考核人（员工）主界面: the main screen with the tabs of users without bits 1 and 2.
 */
public class BeiCheckPersonMainActivity extends MainActivity {

    @Override
    protected Fragment newTab(int tab) {
        if (tab == TAB_MINE) {
            return new JiCheckMineFragment();
        }
        return super.newTab(tab);
    }
}
