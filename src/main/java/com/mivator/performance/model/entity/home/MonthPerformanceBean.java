/*
 * Response of the user's own assessments by month: status flags success, and data lists one
 * assessment per period. Each entry holds its id, the sheet it belongs to, the period as year,
 * month and week, a progress status and a grade. The top-level status is a boolean for the
 * request, while each entry's status is an int code for the assessment. The two must not be
 * confused.
 */
package com.mivator.performance.model.entity.home;

import java.util.List;

/**
 * 描述  月度绩效：我的考核(checkPerformance/findByUserIdWithMonth)的返回结果
 * <p>
 * status 1 means in progress; finished entries show their grade.
 */
public class MonthPerformanceBean {

    /**
     * status : true
     * data : [{"_id":"","check_performance_sheet":"","year":2019,"month":3,"week":0,"status":2,"grade":85}]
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
        private String check_performance_sheet;
        private int year;
        private int month;
        private int week;
        /**
         * An int code, unlike the boolean status of the response. 1 means in progress, and other
         * values, such as the sample's 2, mean it is not.
         */
        private int status;
        /**
         * A double, so the sample's 85 becomes 85.0, and turning it into text with String.valueOf
         * gives "85.0", not "85".
         */
        private double grade;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getCheck_performance_sheet() {
            return check_performance_sheet;
        }

        public void setCheck_performance_sheet(String check_performance_sheet) {
            this.check_performance_sheet = check_performance_sheet;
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

        public double getGrade() {
            return grade;
        }

        public void setGrade(double grade) {
            this.grade = grade;
        }
    }
}
