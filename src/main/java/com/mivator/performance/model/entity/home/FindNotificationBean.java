/*
 * Request for one notice's detail: the numeric notice id and the current user's id, both set
 * through write-only setters.
 */
package com.mivator.performance.model.entity.home;

/**
 * 描述  查询单条公告详情(publics/findOne)传递的参数
 */
public class FindNotificationBean {

    /**
     * id : 公告id
     * userId : 当前用户id
     */

    private int id;
    private String userId;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
