/*
 * Response of the notice list: status flags success, and data holds one entry per notice with its
 * numeric id, title, body, publisher name, creation time and read flag. The list entry's int id is
 * the same kind of value that FindNotificationBean sends to fetch one notice's detail. Check
 * status and null before iterating data, which stays null when the key is absent.
 */
package com.mivator.performance.model.entity.home;

import java.util.List;

/**
 * 描述  公告通知列表(publics/findAll)的返回结果
 * <p>
 * readStatus 1 means the current user has read the notice.
 */
public class HomeNotificationBean {

    /**
     * status : true
     * data : [{"id":1,"ptTitle":"标题","ptContent":"内容","userName":"发布人","createTime":"2019-03-09 10:00:00","readStatus":0}]
     */

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Notice id, passed on to FindNotificationBean.setId when opening the detail.
         */
        private int id;
        private String ptTitle;
        private String ptContent;
        private String userName;
        /**
         * Creation time is kept as text in "yyyy-MM-dd HH:mm:ss" form, as in the sample, and is
         * not parsed here.
         */
        private String createTime;
        /**
         * An int rather than a boolean. A missing key leaves 0, which is not the read value 1, so
         * such a notice counts as unread.
         */
        private int readStatus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public int getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }
    }
}
