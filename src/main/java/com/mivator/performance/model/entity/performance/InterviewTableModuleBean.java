/*
 * Mutable holder for one template field while the interview template is edited locally; its
 * setters let an item be renamed or switched between required and optional in place.
 */
package com.mivator.performance.model.entity.performance;

/**
 * 面谈模版中的一个字段（本地编辑用）：字段名称和是否必填（1 必填，0 选填）
 */
public class InterviewTableModuleBean {

    private String name;
    /**
     * Any int is accepted here.
     */
    private int isRequired;

    public InterviewTableModuleBean(String name, int isRequired) {
        this.name = name;
        this.isRequired = isRequired;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
    }
}
