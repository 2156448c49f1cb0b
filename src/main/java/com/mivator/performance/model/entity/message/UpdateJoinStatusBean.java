/*
 * Response holder for handling an application. status is the boolean outcome, msg is the server's
 * text, and both are set only by parsing.
 */
package com.mivator.performance.model.entity.message;

/**
 * 描述  处理加入公司的申请（applyCompany/handleApply）返回的结果
 */
public class UpdateJoinStatusBean {

    /**
     * status : true
     * msg : 操作成功
     */

    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
