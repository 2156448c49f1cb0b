/*
 * Request body holding only a template ID, set in the constructor; the class offers a getter and
 * no setter.
 */
package com.mivator.performance.model.entity.journal;

/**
 * 描述  查询日志模板详情（dailyTemplate/getTemplateDetail）传递的参数：模板ID
 */
public class GetJournalModuleParamBean {

    /**
     * id : 5778c639c23ae70bc3e5c218
     */

    private String id;

    public GetJournalModuleParamBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
