/*
 * Reply to starting a check or issuing check sheets: a success flag plus the server's text
 * message.
 */
package com.mivator.performance.model.entity.performance;

/**
 * 开始考核 / 分发考核单 返回数据类 (startCheck, issueCheckSheet)
 */
public class StartCheckBean {

    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
