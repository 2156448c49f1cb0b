package com.mivator.performance.model.entity.personnel;

/**
 * Reply of department/add (also used when a company is created): a status flag and a message
 * shown on failure.
 */
public class PartmentAddBean {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
