/*
 * Result of publishing a notice: only status, true on success. The false default also stands when
 * the key is missing.
 */
package com.mivator.performance.model.entity.home;

/**
 * 描述  发布公告(publics/insertTopic)的返回结果
 */
public class IncreaseNotificationBean {

    /**
     * status : true
     */

    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
