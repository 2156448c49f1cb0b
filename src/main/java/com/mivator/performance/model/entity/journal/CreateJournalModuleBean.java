package com.mivator.performance.model.entity.journal;

/**
 * 描述  新建日志模板（dailyTemplate/insertTemplate）、新增日志（dailyForm/insertForm）和
 * 修改日志（dailyForm/updateForm）共用的返回结果
 */
public class CreateJournalModuleBean {

    /**
     * code : 000000
     * message : 操作成功
     * status : true
     */

    private String code;
    private String message;
    /**
     * The journal edit screen checks this flag, while the template screen checks code.
     */
    private boolean status;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }
}
