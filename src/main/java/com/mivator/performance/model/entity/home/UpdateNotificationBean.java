/*
 * Request parameters for marking one notice read: a numeric topic ID and a string user ID, set
 * through setters, with no getters.
 */
package com.mivator.performance.model.entity.home;

/**
 * 描述  公告标记为已读(publics/doRead)传递的参数
 */
public class UpdateNotificationBean {

    /**
     * topicId : 公告id
     * userId : 当前用户id
     */

    private int topicId;
    private String userId;

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
