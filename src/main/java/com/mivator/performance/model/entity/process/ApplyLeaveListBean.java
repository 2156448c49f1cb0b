package com.mivator.performance.model.entity.process;

/**
 * One text property of an application sent with order/insert, for example key "reason" or
 * "start_time". The key is a propertyName of the form's detailList.
 */
public class ApplyLeaveListBean {

    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
