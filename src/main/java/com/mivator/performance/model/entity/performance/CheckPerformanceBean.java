package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 * 评分 请求数据类 (makeScore, sent as the JSON body): one entry per scored module.
 */
public class CheckPerformanceBean {

    private List<ContentBean> content;

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Scores of one module with the reviewer's comment.
     */
    public static class ContentBean {

        private String comment;
        private String performance_moudle;
        private List<PerformanceGradeBean> performance_grade;

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setPerformance_moudle(String performance_moudle) {
            this.performance_moudle = performance_moudle;
        }

        public void setPerformance_grade(List<PerformanceGradeBean> performance_grade) {
            this.performance_grade = performance_grade;
        }

        /**
         * Score given to one grade item, identified by its _id; grade holds the typed number as
         * text.
         */
        public static class PerformanceGradeBean {

            private String _id;
            private String grade;

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }
        }
    }
}
