package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 * 考核时间列表 返回数据类 (getDate: check_user)
 */
public class GetDateBean {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One check period; status true means the check of that period is finished.
     */
    public static class DataBean {

        private IdBean _id;
        private boolean status;

        public IdBean get_id() {
            return _id;
        }

        public boolean isStatus() {
            return status;
        }

        /**
         * Period key. week is 0 for a monthly period, month is 0 for a yearly one.
         */
        public static class IdBean {

            private int year;
            private int month;
            private int week;

            public int getYear() {
                return year;
            }

            public int getMonth() {
                return month;
            }

            public int getWeek() {
                return week;
            }
        }
    }
}
