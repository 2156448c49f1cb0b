/*
 * Response of creating an interview, read only through its getters; message carries the server's
 * text about the result.
 */
package com.mivator.performance.model.entity.performance;

/**
 * 新建面谈 返回数据类 (interview/insertForm); code "000000" means success.
 */
public class CreateInterviewBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
