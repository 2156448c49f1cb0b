package com.mivator.performance.view.home.activity;

/**
 * 描述: 被考核人（员工）主界面: the main screen with the tabs of users without bits 1 and 2.
 */
public class BeiCheckPersonMainActivity extends MainActivity {
}
