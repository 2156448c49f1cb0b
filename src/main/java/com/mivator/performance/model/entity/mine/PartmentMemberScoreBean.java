package com.mivator.performance.model.entity.mine;

import java.util.List;

/**
 * 描述  部门成员打分情况（checkPerformance/findPassiveByDepartmentId）的返回数据。
 * One entry per department; count is the number of its members shown in the header.
 */
public class PartmentMemberScoreBean {

    /**
     * status : true
     * data : [{"department_name":"研发部","count":2,"passive":[{"performanceId":"5a1b...","check_performance_sheet":"5a1c...","status":2,"grade":85.5,"passive":{"id":"57b3...","name":"张三"}}]}]
     */

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String department_name;
        private int count;
        private List<PassiveBean> passive;

        public String getDepartment_name() {
            return department_name;
        }

        public int getCount() {
            return count;
        }

        public List<PassiveBean> getPassive() {
            return passive;
        }

        public static class PassiveBean {
            /**
             * status 2 means scored, and grade is then shown; other values mean in progress.
             */
            private String performanceId;
            private String check_performance_sheet;
            private int status;
            private double grade;
            private PassiveBeanX passive;

            public String getPerformanceId() {
                return performanceId;
            }

            public String getCheck_performance_sheet() {
                return check_performance_sheet;
            }

            public int getStatus() {
                return status;
            }

            public double getGrade() {
                return grade;
            }

            public PassiveBeanX getPassive() {
                return passive;
            }

            /**
             * The assessed person. The id field is named "id", not "_id".
             */
            public static class PassiveBeanX {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
