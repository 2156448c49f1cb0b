package com.mivator.performance.model.entity.process;

/**
 * One numeric property of an application sent with order/insert, for example "duration" (which
 * may be fractional) or "unit". Whole numbers passed in are sent as floats.
 */
public class ApplyLeaveListIntBean {

    private String key;
    private float value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
