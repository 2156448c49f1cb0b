/*
 * Holds the list of appeals awaiting a handler's decision: a status flag and one DataBean per
 * appeal with its text, state code, the appellant's name and the period of the appealed check. All
 * members are getters only, so these beans are filled from the response and read, not edited.
 */
package com.mivator.performance.model.entity.mine;

import java.util.List;

/**
 * 描述  待处理申诉列表（appeal/findByPersonel）的返回数据。
 * status of an entry: 1 待处理, 2 已处理, 3 已驳回. check_performance may be null.
 */
public class DisposeAppealBean {

    /**
     * status : true
     * data : [{"_id":"5819...","content":"申诉内容","status":1,"appeal_user":{"user_name":"张三"},"check_performance":{"year":2017,"month":5,"week":2}}]
     */

    private boolean status;
    /**
     * One entry per appeal, in the order the response lists them.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String _id;
        private String content;
        private int status;
        /**
         * A nested object from which only user_name is kept.
         */
        private AppealUserBean appeal_user;
        private CheckPerformanceBean check_performance;

        public String get_id() {
            return _id;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public AppealUserBean getAppeal_user() {
            return appeal_user;
        }

        public CheckPerformanceBean getCheck_performance() {
            return check_performance;
        }

        public static class AppealUserBean {

            private String user_name;

            public String getUser_name() {
                return user_name;
            }
        }

        /**
         * The period of the appealed check.
         */
        public static class CheckPerformanceBean {

            /**
             * These are plain ints, so any of them that the response never fills stays 0.
             */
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
