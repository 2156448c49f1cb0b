package com.mivator.performance.model.entity.message;

/**
 * 描述  发送消息（message/send）返回的结果，code 为 "000000" 表示成功
 */
public class SendMessageBean {

    /**
     * code : 000000
     * message : 发送成功
     */

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
