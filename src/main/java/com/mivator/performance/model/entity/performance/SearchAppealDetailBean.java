package com.mivator.performance.model.entity.performance;

/**
 * 查看申诉 返回数据类 (appeal/findAppealByCheckPerformanceId)
 */
public class SearchAppealDetailBean {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The appeal record; only the reply text is read.
     */
    public static class DataBean {

        private String reply;

        public String getReply() {
            return reply;
        }
    }
}
