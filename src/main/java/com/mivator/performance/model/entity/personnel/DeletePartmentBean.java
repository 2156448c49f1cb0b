package com.mivator.performance.model.entity.personnel;

/**
 * Reply of department/delete. data is a text that callers show as the message whether or not
 * status is true.
 */
public class DeletePartmentBean {
    private boolean status;
    private String data;

    public boolean isStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
