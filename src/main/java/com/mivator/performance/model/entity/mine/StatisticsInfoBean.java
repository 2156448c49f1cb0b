package com.mivator.performance.model.entity.mine;

import java.util.List;

/**
 * 描述  绩效记录（checkPerformance/statisticsPassiveByPublisherId）的返回数据。
 * One entry per department; passive lists the assessed persons of that department.
 */
public class StatisticsInfoBean {

    /**
     * data : [{"department_name":"研发部","passive":[{"passive":"张三","status":2,"grade":85.5}]}]
     */

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String department_name;
        private List<PassiveBean> passive;

        public String getDepartment_name() {
            return department_name;
        }

        public List<PassiveBean> getPassive() {
            return passive;
        }

        public static class PassiveBean {
            /**
             * passive is the assessed person's name. status 1 means still in progress; grade is
             * shown otherwise.
             */
            private String passive;
            private int status;
            private double grade;

            public String getPassive() {
                return passive;
            }

            public int getStatus() {
                return status;
            }

            public double getGrade() {
                return grade;
            }
        }
    }
}
