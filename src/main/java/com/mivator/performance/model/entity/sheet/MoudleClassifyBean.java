package com.mivator.performance.model.entity.sheet;

/**
 * One row of the module classify list shown by MoudleClassifyAdapter.
 */
public class MoudleClassifyBean {
    private String classifyName;

    public String getClassifyName() {
        return classifyName;
    }
}
