package com.mivator.performance.model.entity.mine;

/**
 * 描述  保存打分设置（user/updatePerformanceSetting）和复制考核单（checkSheet/copy）的返回数据。
 * data is the server's message text, shown as a toast.
 */
public class SaveMakeTypeBean {

    /**
     * status : true
     * data : 设置成功
     */

    private boolean status;
    private String data;

    public boolean isStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
