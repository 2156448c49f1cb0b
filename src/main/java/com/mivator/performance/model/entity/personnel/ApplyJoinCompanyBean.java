package com.mivator.performance.model.entity.personnel;

/**
 * Reply of applyCompany/applyJoinCompany: a status flag and a message shown to the user in both
 * cases.
 */
public class ApplyJoinCompanyBean {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
