package com.mivator.performance.view.home.adapter;

import android.content.Context;

import com.mivator.performance.model.entity.home.AttendancePersonnelThisMonthBean;

import java.util.List;

/**
 * The home screen's list of the attendance of the month of everyone in the company: one row per kind (e.g. 迟到) with its count.
 */
public class HomePersonnelAttendanceAdapter extends HomeAttendanceAdapter {

    public HomePersonnelAttendanceAdapter(Context context, List<AttendancePersonnelThisMonthBean.DataBean> dataList) {
        super(context, dataList);
    }
}
