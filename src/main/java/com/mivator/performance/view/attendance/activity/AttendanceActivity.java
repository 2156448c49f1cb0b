package com.mivator.performance.view.attendance.activity;

import android.os.Bundle;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.view.home.fragment.AttendanceCheckInFragment;

/**
 * 考勤打卡: holds the check-in tab. The home tile passes the user type ("userType", whose lowest
 * bit lets the user set the check-in range) and "quantity"; both go to the tab as they came.
 */
public class AttendanceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
    }

    @Override
    protected void initData() {
        int userType = getIntent().getIntExtra("userType", -1);
        int quantity = getIntent().getIntExtra("quantity", 0);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.attendance_fl, AttendanceCheckInFragment.newInstance(userType, quantity))
                .commit();
    }

    @Override
    protected void initEvents() {
    }
}
