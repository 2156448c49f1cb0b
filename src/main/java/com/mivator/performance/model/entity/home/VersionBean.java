/*
 * Holds the version-check reply: a status flag and one DataBean with the latest version string,
 * whether an update is required, the change notes and a download address. Field names keep the
 * reply's underscores, so the accessors do too.
 */
package com.mivator.performance.model.entity.home;

/**
 * 描述  版本检测(version/find)的返回结果
 * <p>
 * content separates its lines with '#'.
 */
public class VersionBean {

    /**
     * status : true
     * data : {"version":"1.0.0","need_update":true,"content":"a#b","download_url":""}
     */

    private boolean status;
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

        private String version;
        /**
         * Named after the reply key need_update, so it is read through isNeed_update.
         */
        private boolean need_update;
        /**
         * Notes joined by '#'; splitting the sample "a#b" on '#' yields the two lines "a" and "b".
         */
        private String content;
        private String download_url;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public boolean isNeed_update() {
            return need_update;
        }

        public void setNeed_update(boolean need_update) {
            this.need_update = need_update;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }
    }
}
