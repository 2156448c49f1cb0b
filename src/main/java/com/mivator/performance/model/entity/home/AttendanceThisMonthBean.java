package com.mivator.performance.model.entity.home;

import java.util.List;

/**
 * 描述  首页本人本月考勤统计(attendanceRecord/findIndexUserReport)的返回结果
 * <p>
 * The entries are handed to the home attendance list adapter as they are; no caller in the tree
 * reads a field of an entry, so DataBean declares none.
 */
public class AttendanceThisMonthBean {

    /**
     * status : true
     * data : [...]
     */

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
