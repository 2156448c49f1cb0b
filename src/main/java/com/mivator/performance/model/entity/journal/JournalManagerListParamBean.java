/*
 * Request body for the template list, holding only the current company ID as createBy, set once in
 * the constructor.
 */
package com.mivator.performance.model.entity.journal;

/**
 * 描述  查询日志模板列表（dailyTemplate/getTemplate）传递的参数：当前公司ID
 */
public class JournalManagerListParamBean {

    /**
     * createBy : 5778c639c23ae70bc3e5c218
     */

    private String createBy;

    public JournalManagerListParamBean(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateBy() {
        return createBy;
    }
}
