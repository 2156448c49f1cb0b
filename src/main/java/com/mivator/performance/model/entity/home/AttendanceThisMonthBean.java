package com.mivator.performance.model.entity.home;

import java.util.List;

/**
 * 描述  首页本人本月考勤统计(attendanceRecord/findIndexUserReport)的返回结果
 * <p>
 * Each entry is one kind of the month's attendance (e.g. 迟到) with its count, as the home
 * attendance list shows it.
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
        private String typeName;
        private int value;

        public String getTypeName() {
            return typeName;
        }

        public int getValue() {
            return value;
        }
    }
}
