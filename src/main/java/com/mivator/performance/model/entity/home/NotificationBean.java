/*
 * Request for the notice list: the company creator id, plus the current user id whose read state
 * the response's readStatus reports.
 */
package com.mivator.performance.model.entity.home;

/**
 * 描述  查询公告通知列表(publics/findAll)传递的参数
 */
public class NotificationBean {

    /**
     * createBy : 公司创建人id
     * userId : 当前用户id
     */

    private String createBy;
    private String userId;

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
