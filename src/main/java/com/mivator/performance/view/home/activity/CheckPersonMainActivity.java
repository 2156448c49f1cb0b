package com.mivator.performance.view.home.activity;

/**
 * 描述: 考核人（部门主管）主界面: the main screen with the tabs of user type bit 2.
 */
public class CheckPersonMainActivity extends MainActivity {
}
