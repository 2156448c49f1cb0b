package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 * 人事评分 时间列表 返回数据类 (renGetDate: publisher)
 */
public class RenShiGetDateBean {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One published check. _id is the check's id; week is 0 for a monthly period, month is 0 for
     * a yearly one; status 1 means in progress.
     */
    public static class DataBean {

        private String _id;
        private int year;
        private int month;
        private int week;
        private String check_scheme_name;
        private int status;

        public String get_id() {
            return _id;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getWeek() {
            return week;
        }

        public String getCheck_scheme_name() {
            return check_scheme_name;
        }

        public int getStatus() {
            return status;
        }
    }
}
