package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 * 人事评分：被考核人详情 返回数据类 (checkPerformance/getCheckPerformanceDetailByPeriod)
 */
public class RenBeiCheckPersonDetailBean {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The person's check of the period: its id, the classifies with their modules and the overall
     * result.
     */
    public static class DataBean {

        private String _id;
        private List<CheckPerformanceClassifyBean> check_performance_classify;
        private CheckPerformanceBean checkPerformance;

        public String get_id() {
            return _id;
        }

        public List<CheckPerformanceClassifyBean> getCheck_performance_classify() {
            return check_performance_classify;
        }

        public CheckPerformanceBean getCheckPerformance() {
            return checkPerformance;
        }

        /**
         * Overall grade of the check and its appeal state: 0 not appealed, 1 appealed, 2 handled,
         * 3 rejected.
         */
        public static class CheckPerformanceBean {

            private double grade;
            private int is_appeal;

            public double getGrade() {
                return grade;
            }

            public int getIs_appeal() {
                return is_appeal;
            }
        }
    }
}
