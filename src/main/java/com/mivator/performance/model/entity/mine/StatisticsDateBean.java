package com.mivator.performance.model.entity.mine;

import java.util.List;

/**
 * 描述  按年/按月统计绩效（checkPerformance/statisticsByPublisherId）的返回数据。
 * Each entry is keyed by _id, which holds the year and, for monthly statistics, the month.
 */
public class StatisticsDateBean {

    /**
     * data : [{"_id":{"year":2017,"month":5}}]
     */

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private IdBean _id;

        public IdBean get_id() {
            return _id;
        }

        public static class IdBean {
            /**
             * month stays 0 in yearly statistics.
             */
            private int year;
            private int month;

            public int getYear() {
                return year;
            }

            public int getMonth() {
                return month;
            }
        }
    }
}
