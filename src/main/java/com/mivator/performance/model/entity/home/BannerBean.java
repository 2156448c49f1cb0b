/*
 * Response of the home carousel: status flags success, and data holds one entry per slide with an
 * image path, a link flag, a target address and a title. Field names mirror the keys of the sample
 * JSON, so renaming one breaks the mapping. If the response has no data key, data stays null, so
 * check status and null before iterating.
 */
package com.mivator.performance.model.entity.home;

import java.util.List;

/**
 * 描述  首页轮播图(banner/findAll)的返回结果
 * <p>
 * tpbImg is a path appended to the image host; only entries with tpbIsLink 1 open tpbUrl.
 */
public class BannerBean {

    /**
     * status : true
     * data : [{"tpbImg":"/a.png","tpbIsLink":1,"tpbUrl":"http://...","tpbTitle":"标题"}]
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
         * In the sample the path begins with a slash, e.g. "/a.png", and it holds no host of its
         * own.
         */
        private String tpbImg;
        private int tpbIsLink;
        /**
         * Only meaningful when tpbIsLink is 1; for other slides it may be empty and is not opened.
         */
        private String tpbUrl;
        private String tpbTitle;

        public String getTpbImg() {
            return tpbImg;
        }

        public void setTpbImg(String tpbImg) {
            this.tpbImg = tpbImg;
        }

        public int getTpbIsLink() {
            return tpbIsLink;
        }

        public void setTpbIsLink(int tpbIsLink) {
            this.tpbIsLink = tpbIsLink;
        }

        public String getTpbUrl() {
            return tpbUrl;
        }

        public void setTpbUrl(String tpbUrl) {
            this.tpbUrl = tpbUrl;
        }

        public String getTpbTitle() {
            return tpbTitle;
        }

        public void setTpbTitle(String tpbTitle) {
            this.tpbTitle = tpbTitle;
        }
    }
}
