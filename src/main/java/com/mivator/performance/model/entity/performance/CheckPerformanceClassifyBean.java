/*
 * Holds an id, a name and a list of PerformanceModuleBean entries, all null under the default
 * constructor. getPerformance_module returns the stored list rather than a copy, and
 * setPerformance_module keeps the caller's reference.
 */
package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 *  考核表 数据类
 */

public class CheckPerformanceClassifyBean {
    private String _id;
    private String name;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PerformanceModuleBean> getPerformance_module() {
        return performance_module;
    }

    public void setPerformance_module(List<PerformanceModuleBean> performance_module) {
        this.performance_module = performance_module;
    }

    private List<PerformanceModuleBean> performance_module;


}
