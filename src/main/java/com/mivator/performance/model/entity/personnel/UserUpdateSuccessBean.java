package com.mivator.performance.model.entity.personnel;

/**
 * Reply of user/update: a status flag and a message shown on failure.
 */
public class UserUpdateSuccessBean {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
