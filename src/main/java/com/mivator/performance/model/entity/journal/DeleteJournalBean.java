/*
 * Read-only holder of a result code and message: it has getters only, so nothing in this class
 * changes the values once filled.
 */
package com.mivator.performance.model.entity.journal;

/**
 * 描述  删除日志（dailyForm/deleteForm）返回的结果，code 为 "000000" 表示成功
 */
public class DeleteJournalBean {

    /**
     * code : 000000
     * message : 操作成功
     */

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
