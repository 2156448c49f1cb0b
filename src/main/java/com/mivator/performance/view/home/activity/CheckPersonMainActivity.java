package com.mivator.performance.view.home.activity;

import android.support.v4.app.Fragment;

import com.mivator.performance.view.home.fragment.CheckMineFragment;
import com.mivator.performance.view.home.fragment.CheckPersonnelFragment;

/**
 * 描述: 考核人（部门主管）主界面: the main screen with the tabs of user type bit 2.
 */
public class CheckPersonMainActivity extends MainActivity {

    @Override
    protected Fragment newTab(int tab) {
        if (tab == TAB_PERSONNEL) {
            return new CheckPersonnelFragment();
        }
        if (tab == TAB_MINE) {
            return new CheckMineFragment();
        }
        return super.newTab(tab);
    }
}
