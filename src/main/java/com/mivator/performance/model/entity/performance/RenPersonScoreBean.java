package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 * 人事评分：人员得分 返回数据类 (renGetPersonScore: year, month, week, performance); one entry
 * per department with its scored persons.
 */
public class RenPersonScoreBean {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Department group: its key, the number of persons and the persons' results. Callers copy
     * groups while filtering, hence the setters.
     */
    public static class DataBean {

        private IdBean _id;
        private int count;
        private String department_name;
        private List<PassiveBeanX> passive;

        public IdBean get_id() {
            return _id;
        }

        public void set_id(IdBean _id) {
            this._id = _id;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public List<PassiveBeanX> getPassive() {
            return passive;
        }

        public void setPassive(List<PassiveBeanX> passive) {
            this.passive = passive;
        }

        /**
         * Group key of the department.
         */
        public static class IdBean {

            private String department;
        }

        /**
         * One scored person: the check sheet and check id to open the detail, the grade, and
         * status 1 while the check is still in progress.
         */
        public static class PassiveBeanX {

            private String performanceId;
            private String check_performance_sheet;
            private double grade;
            private PassiveBean passive;
            private int status;

            public String getPerformanceId() {
                return performanceId;
            }

            public void setPerformanceId(String performanceId) {
                this.performanceId = performanceId;
            }

            public String getCheck_performance_sheet() {
                return check_performance_sheet;
            }

            public void setCheck_performance_sheet(String check_performance_sheet) {
                this.check_performance_sheet = check_performance_sheet;
            }

            public double getGrade() {
                return grade;
            }

            public void setGrade(double grade) {
                this.grade = grade;
            }

            public PassiveBean getPassive() {
                return passive;
            }

            public void setPassive(PassiveBean passive) {
                this.passive = passive;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * The scored person.
             */
            public static class PassiveBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
