/*
 * Request body holding only a journal ID, set in the constructor and never changed by the class.
 */
package com.mivator.performance.model.entity.journal;

/**
 * 描述  删除日志（dailyForm/deleteForm）传递的参数：日志ID
 */
public class DeleteJournalParamBean {

    /**
     * id : 5778c639c23ae70bc3e5c218
     */

    private String id;

    public DeleteJournalParamBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
