package com.mivator.performance.model.entity.process;

/**
 * One integer property of an application sent with order/insert. The business-trip form uses it
 * for the city codes "from" and "destination", which must go out as whole numbers.
 */
public class ApplyLeaveListIntsBean {

    private String key;
    private int value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
