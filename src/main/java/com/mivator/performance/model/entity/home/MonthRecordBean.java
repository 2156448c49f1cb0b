/*
 * Response of the assessments the user takes part in scoring, grouped by period: status flags
 * success, and each data entry holds an id object and a boolean. Unlike the sibling beans, _id
 * here is an object holding the period, not a text id. The entry status is a boolean, not an int
 * code.
 */
package com.mivator.performance.model.entity.home;

import java.util.List;

/**
 * 描述  月度绩效：我参与打分的成员考核(checkPerformance/findPerformanceByCheckerWithMonth)的返回结果
 * <p>
 * Each entry is a group whose _id holds the period (year, month, week); status false means the
 * assessment has not ended yet.
 */
public class MonthRecordBean {

    /**
     * status : true
     * data : [{"_id":{"year":2019,"month":3,"week":0},"status":false}]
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

        private IdBean _id;
        /**
         * A missing key also reads as false, so such a group counts as not ended.
         */
        private boolean status;

        public IdBean get_id() {
            return _id;
        }

        public void set_id(IdBean _id) {
            this._id = _id;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        /**
         * The group's key: with no assessment id present, entries are told apart only by their
         * combination of year, month and week.
         */
        public static class IdBean {

            private int year;
            private int month;
            private int week;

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
        }
    }
}
