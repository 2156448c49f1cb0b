package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 * 被考核人记录 返回数据类 (beiCheckRecord: passive)
 */
public class BeiCheckPersonBean {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One check record of the person. week is 0 for a monthly period, month is 0 for a yearly
     * one; status 2 means scored, and then grade holds the score.
     */
    public static class DataBean {

        private String _id;
        private String check_performance_sheet;
        private int year;
        private int month;
        private int week;
        private int status;
        private double grade;

        public String get_id() {
            return _id;
        }

        public String getCheck_performance_sheet() {
            return check_performance_sheet;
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

        public int getStatus() {
            return status;
        }

        public double getGrade() {
            return grade;
        }
    }
}
