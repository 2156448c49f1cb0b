/*
 * Response of one notice's detail: status flags success, and data is a single object, not a list,
 * with title, body, publisher name and creation time. It has the same text fields as a
 * HomeNotificationBean list entry but carries neither id nor read flag. The caller therefore must
 * keep the id it sent in FindNotificationBean.
 */
package com.mivator.performance.model.entity.home;

/**
 * 描述  单条公告详情(publics/findOne)的返回结果
 */
public class HomeNotificationDetailBean {

    /**
     * status : true
     * data : {"ptTitle":"标题","ptContent":"内容","userName":"发布人","createTime":"2019-03-09 10:00:00"}
     */

    private boolean status;
    /**
     * Null when the response omits it, for example on failure, so test status and null before
     * calls such as getData().getPtTitle().
     */
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String ptTitle;
        private String ptContent;
        private String userName;
        private String createTime;

        public String getPtTitle() {
            return ptTitle;
        }

        public void setPtTitle(String ptTitle) {
            this.ptTitle = ptTitle;
        }

        public String getPtContent() {
            return ptContent;
        }

        public void setPtContent(String ptContent) {
            this.ptContent = ptContent;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
