/*
 * Editable entry of the template editor holding one field's name and required flag; the setters
 * let the editor change either in place.
 */
package com.mivator.performance.model.entity.journal;

/**
 * 描述  日志模板编辑页中的一个字段：字段名称和是否必填（1 必填，0 非必填）
 */
public class JournalModuleBean {

    private String name;
    /**
     * Same 1/0 convention as isRequired in the template details.
     */
    private int isRequired;

    public JournalModuleBean(String name, int isRequired) {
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
