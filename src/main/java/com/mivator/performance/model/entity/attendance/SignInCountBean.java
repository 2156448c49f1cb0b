package com.mivator.performance.model.entity.attendance;

/**
 * Response of GET sign/findCount (java attendance API): data is the number of sign-ins in the
 * requested range. code "000000" means success.
 */
public class SignInCountBean {

    private String code;
    private String message;
    private int data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}
