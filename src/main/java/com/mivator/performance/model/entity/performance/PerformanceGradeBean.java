package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 *  考核评分项 数据类 (entry of PerformanceModuleBean.performance_grade)
 */
public class PerformanceGradeBean {
    /**
     * grade is the item's maximum score as text; check_grade is the score given.
     */
    private String content;
    private String grade;
    private double check_grade;
    private List<CheckPerformanceCoreBean> check_performance_core;

    public String getContent() {
        return content;
    }

    public String getGrade() {
        return grade;
    }

    public double getCheck_grade() {
        return check_grade;
    }

    public List<CheckPerformanceCoreBean> getCheck_performance_core() {
        return check_performance_core;
    }
}
