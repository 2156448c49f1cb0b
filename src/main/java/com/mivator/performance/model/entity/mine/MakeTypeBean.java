package com.mivator.performance.model.entity.mine;

/**
 * 描述  个人打分设置（user/getPerformanceSetting）的返回数据。
 * data.type: 1 不设置, 2 默认满分, other values 默认上次评分.
 */
public class MakeTypeBean {

    /**
     * status : true
     * data : {"type":1}
     */

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int type;

        public int getType() {
            return type;
        }
    }
}
