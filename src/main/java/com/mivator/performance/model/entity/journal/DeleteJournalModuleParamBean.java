/*
 * Request body holding only a template ID; the constructor sets it and, with no setter, nothing in
 * the class changes it.
 */
package com.mivator.performance.model.entity.journal;

/**
 * 描述  删除日志模板（dailyTemplate/deleteTemplate）传递的参数：模板ID
 */
public class DeleteJournalModuleParamBean {

    /**
     * id : 5778c639c23ae70bc3e5c218
     */

    private String id;

    public DeleteJournalModuleParamBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
