/*
 * Result shared by deleting a notice and marking it read: only status, which is also false when
 * the key is missing.
 */
package com.mivator.performance.model.entity.home;

/**
 * 描述  删除公告(publics/deleteTopic)及公告已读(publics/doRead)的返回结果
 */
public class NotificationListBean {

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
