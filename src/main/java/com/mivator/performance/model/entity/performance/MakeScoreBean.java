package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 * 评分详情 返回数据类 (getPersonDeatil: performance_moudle, passive, check_persons)
 */
public class MakeScoreBean {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The module to score. status tells whether it has been scored already (false = not yet);
     * then check_grade is the total given and comment the reviewer's comment.
     */
    public static class DataBean {

        private boolean status;
        private double check_grade;
        private String comment;
        private List<PerformanceGradeBean> performance_grade;

        public boolean isStatus() {
            return status;
        }

        public double getCheck_grade() {
            return check_grade;
        }

        public String getComment() {
            return comment;
        }

        public List<PerformanceGradeBean> getPerformance_grade() {
            return performance_grade;
        }

        /**
         * One grade item. grade is the item's maximum score and previous_grade the score of the
         * previous check, both as text (previous_grade may be null or empty); check_grade is the
         * score given in this check.
         */
        public static class PerformanceGradeBean {

            private String _id;
            private String content;
            private String grade;
            private String previous_grade;
            private double check_grade;
            private List<CheckPerformanceCoreBean> check_performance_core;

            public String get_id() {
                return _id;
            }

            public String getContent() {
                return content;
            }

            public String getGrade() {
                return grade;
            }

            public String getPrevious_grade() {
                return previous_grade;
            }

            public double getCheck_grade() {
                return check_grade;
            }

            public List<CheckPerformanceCoreBean> getCheck_performance_core() {
                return check_performance_core;
            }
        }
    }
}
