/*
 * Holds the reply to posting a comment: code and message report the outcome, and data is the
 * stored comment. Its DataBean fields match QueryJournalByIdBean.DataBean.CommentRecordListBean
 * name for name, so a field added to one needs the same field in the other for the copy to stay
 * complete.
 */
package com.mivator.performance.model.entity.journal;

/**
 * 描述  评论日志（dailyForm/insertComment）返回的数据，data 为新增的评论
 */
public class InsertCommentBean {

    /**
     * code : 000000
     * message : 评论成功
     * data : {"id":"5778c639c23ae70bc3e5c218","content":"评论内容","createTime":"2019-01-01 12:00","createBy":"5778c639c23ae70bc3e5c218","createUser":"5778c639c23ae70bc3e5c218","createUserName":"张三","createUserIcon":"/a.jpg"}
     */

    private String code;
    private String message;
    /**
     * The stored comment, including the id and createTime that the request in
     * InsertCommentParamBean does not send.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The new comment. Its fields are copied one by one into a
     * QueryJournalByIdBean.DataBean.CommentRecordListBean.
     */
    public static class DataBean {

        private String id;
        private String content;
        private String createTime;
        private String createBy;
        private String createUser;
        private String createUserName;
        private String createUserIcon;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getCreateUserIcon() {
            return createUserIcon;
        }
    }
}
