/*
 * Result of sending a verification code: status tells whether sending succeeded, and msg holds the
 * server's text.
 */
package com.mivator.performance.model.entity.home;

/**
 * 描述  发送验证码(sign/sendMsg)的返回结果
 */
public class AuthCodeBean {

    /**
     * status : true
     * msg : 发送成功
     */

    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
