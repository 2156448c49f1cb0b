/*
 * Module of a check, holding the reviewer's comment and its grade items; it has only getters, so
 * it is filled from the parsed response.
 */
package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 *  考核模块 数据类 (entry of CheckPerformanceClassifyBean.performance_module)
 */
public class PerformanceModuleBean {

    private String comment;
    private List<PerformanceGradeBean> performance_grade;

    public String getComment() {
        return comment;
    }

    public List<PerformanceGradeBean> getPerformance_grade() {
        return performance_grade;
    }
}
