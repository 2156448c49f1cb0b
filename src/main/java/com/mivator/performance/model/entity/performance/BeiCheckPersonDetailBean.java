package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 * 被考核人详情 返回数据类 (checkPersonDetail: check_performance_sheet, performanceId and the
 * previous sheet / performanceId)
 */
public class BeiCheckPersonDetailBean {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The scored sheet: its classifies with modules and grade items, and the overall result.
     */
    public static class DataBean {

        private List<CheckPerformanceClassifyBean> check_performance_classify;
        private CheckPerformanceBean checkPerformance;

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

        /**
         * 考核分类
         */
        public static class CheckPerformanceClassifyBean {

            private String name;
            private List<PerformanceModuleBean> performance_module;

            public String getName() {
                return name;
            }

            public List<PerformanceModuleBean> getPerformance_module() {
                return performance_module;
            }

            /**
             * 考核模块 with the reviewer's comment.
             */
            public static class PerformanceModuleBean {

                private String name;
                private String comment;
                private List<PerformanceGradeBean> performance_grade;

                public String getName() {
                    return name;
                }

                public String getComment() {
                    return comment;
                }

                public List<PerformanceGradeBean> getPerformance_grade() {
                    return performance_grade;
                }

                /**
                 * One grade item. grade is the item's maximum score as text (it is handed on in a
                 * string list when appealing); check_grade is the score given, previous_grade the
                 * score of the previous check.
                 */
                public static class PerformanceGradeBean {

                    private String _id;
                    private String content;
                    private String grade;
                    private double check_grade;
                    private double previous_grade;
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

                    public double getCheck_grade() {
                        return check_grade;
                    }

                    public double getPrevious_grade() {
                        return previous_grade;
                    }

                    public List<CheckPerformanceCoreBean> getCheck_performance_core() {
                        return check_performance_core;
                    }

                    /**
                     * 评分要点
                     */
                    public static class CheckPerformanceCoreBean {

                        private String content;

                        public String getContent() {
                            return content;
                        }
                    }
                }
            }
        }
    }
}
