/*
 * Holds only a result code and a message, readable through getters, which is why two unrelated
 * replies can share this one shape.
 */
package com.mivator.performance.model.entity.journal;

/**
 * 描述  删除日志模板（dailyTemplate/deleteTemplate）返回的结果，code 为 "000000" 表示成功。
 * 人事注册后加入公司（role/init）也用它作为通用的返回结果
 */
public class DeleteJournalModuleBean {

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
