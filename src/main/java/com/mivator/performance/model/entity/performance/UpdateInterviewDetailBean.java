/*
 * Reply to saving an interview record; code is a String, so compare it with equals, not ==, to
 * test for success.
 */
package com.mivator.performance.model.entity.performance;

/**
 * 修改面谈记录 返回数据类 (interview/updateForm); code "000000" means success.
 */
public class UpdateInterviewDetailBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
