/*
 * Carries the creator id and the ids of the message to delete; the sample shows ids as a
 * comma-separated string that ends with a comma.
 */
package com.mivator.performance.model.entity.home;

/**
 * 描述  单个删除消息传递的参数
 */
public class DeleteNotificationContentBean {

    /**
     * createBy : 2
     * ids : 58f48045803a3f38ccb3f843,
     */

    private String createBy;
    private String ids;

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
