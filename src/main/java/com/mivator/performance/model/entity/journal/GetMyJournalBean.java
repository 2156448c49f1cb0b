/*
 * Holds one page of journal rows returned by both the my-journals and copied-to-me queries: code
 * and message report the outcome and data holds the rows. Each DataBean is read-only and carries
 * what a list row needs: the author's name and icon path, the template name, the modification
 * time, a content preview, and the read and comment counts.
 */
package com.mivator.performance.model.entity.journal;

import java.util.List;

/**
 * 描述  我的日志（dailyForm/queryPageByCreate）和抄送给我的日志（dailyForm/queryPageByCC）
 * 的分页列表数据
 */
public class GetMyJournalBean {

    /**
     * code : 000000
     * message : 查询成功
     * data : [{"id":"5778c639c23ae70bc3e5c218","createUserName":"张三","createUserIcon":"/a.jpg","templateName":"工作日报","modifyTime":"2019-01-01 12:00","thumbnailItem":"今日工作：...","readCount":3,"commentCount":1}]
     */

    private String code;
    private String message;
    /**
     * Rows of the page chosen by pageNumber and pageSize in GetMyJournalDetailParamBean.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One journal row of the list.
     */
    public static class DataBean {

        private String id;
        private String createUserName;
        private String createUserIcon;
        private String templateName;
        /**
         * Kept as the server's formatted text, not parsed into a time type.
         */
        private String modifyTime;
        /**
         * Short preview of the journal content.
         */
        private String thumbnailItem;
        private int readCount;
        private int commentCount;

        public String getId() {
            return id;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getCreateUserIcon() {
            return createUserIcon;
        }

        public String getTemplateName() {
            return templateName;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getThumbnailItem() {
            return thumbnailItem;
        }

        public int getReadCount() {
            return readCount;
        }

        public int getCommentCount() {
            return commentCount;
        }
    }
}
