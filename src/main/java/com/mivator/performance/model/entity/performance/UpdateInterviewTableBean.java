/*
 * Reply to updating an interview template; it has the same String code and message shape as the
 * interview-record reply.
 */
package com.mivator.performance.model.entity.performance;

/**
 * 更新面谈模版 返回数据类 (interviewTemplate/updateTemplate); code "000000" means success.
 */
public class UpdateInterviewTableBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
