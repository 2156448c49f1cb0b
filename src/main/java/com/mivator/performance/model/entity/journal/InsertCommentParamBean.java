package com.mivator.performance.model.entity.journal;

/**
 * 描述  评论日志（dailyForm/insertComment）传递的参数
 */
public class InsertCommentParamBean {

    /**
     * formId : 5778c639c23ae70bc3e5c218
     * content : 评论内容
     * createBy : 5778c639c23ae70bc3e5c218
     * createUser : 5778c639c23ae70bc3e5c218
     */

    private String formId;
    private String content;
    /**
     * The caller passes the company ID here and the commenting user's ID as createUser, the same
     * pair the returned comment carries.
     */
    private String createBy;
    private String createUser;

    public InsertCommentParamBean(String formId, String content, String createBy, String createUser) {
        this.formId = formId;
        this.content = content;
        this.createBy = createBy;
        this.createUser = createUser;
    }

    public String getFormId() {
        return formId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateUser() {
        return createUser;
    }
}
