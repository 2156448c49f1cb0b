/*
 * Response of the assessments the user published, by month: status flags success, and data lists
 * one entry per published assessment with its id, its period and its int status code.
 */
package com.mivator.performance.model.entity.home;

import java.util.List;

/**
 * 描述  月度绩效公布：我发布的考核进度(checkPerformance/findByPublisherIdWithMonth)的返回结果
 * <p>
 * week > 0 is a weekly assessment, week 0 with month > 0 monthly, month 0 yearly. status 1 means
 * in progress.
 */
public class MonthPublishBean {

    /**
     * status : true
     * data : [{"_id":"","year":2019,"month":3,"week":0,"status":1}]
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

        private String _id;
        private int year;
        private int month;
        /**
         * Check week before month, because a weekly entry also carries its month. For example,
         * month 3 with week 2 is weekly, month 3 with week 0 is monthly, and month 0 with week 0
         * is yearly.
         */
        private int week;
        private int status;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
