/*
 * Request body for publishing a notice, filled through four write-only setters: title, body, the
 * company creator id and the publisher's id. Having no getters, its values are only read when the
 * object is serialized.
 */
package com.mivator.performance.model.entity.home;

/**
 * 描述  发布公告(publics/insertTopic)传递的参数
 */
public class AnnounceNotificationBean {

    /**
     * title : 标题
     * content : 内容
     * createBy : 公司创建人id
     * createUser : 发布人id
     */

    private String title;
    private String content;
    private String createBy;
    private String createUser;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }
}
