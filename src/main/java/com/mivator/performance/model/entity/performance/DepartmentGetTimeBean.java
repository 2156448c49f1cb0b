package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 * 部门全部得分时间 返回数据类 (getDepartmentTime: department + publisher)
 */
public class DepartmentGetTimeBean {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One check period of the department with its average score.
     */
    public static class DataBean {

        private IdBean _id;
        private double average;

        public IdBean get_id() {
            return _id;
        }

        public double getAverage() {
            return average;
        }

        /**
         * Group key of the period. week is 0 for a monthly period, month is 0 for a yearly one;
         * status 1 means the check is still in progress.
         */
        public static class IdBean {

            private String performance;
            private int year;
            private int month;
            private int week;
            private int status;

            public String getPerformance() {
                return performance;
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
        }
    }
}
