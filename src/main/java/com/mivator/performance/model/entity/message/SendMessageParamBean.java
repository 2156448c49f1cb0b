/*
 * Request holder for sending one message. The single constructor sets sender, receiver, two int
 * switches, the message type and the body, and afterwards they are only read.
 */
package com.mivator.performance.model.entity.message;

/**
 * 描述  发送消息（message/send）传递的参数
 */
public class SendMessageParamBean {

    /**
     * sender : 5778c639c23ae70bc3e5c218
     * receiver : 5778c639c23ae70bc3e5c218
     * flag : 1
     * status : 1
     * messType : 1
     * messBody : 消息内容
     */

    private String sender;
    private String receiver;
    /**
     * flag and status are plain ints with no checks on their range here, so the caller must pass
     * values the server accepts.
     */
    private int flag;
    /**
     * Every caller passes 1.
     */
    private int status;
    private String messType;
    private String messBody;

    /**
     * Order matters: sender and receiver are both Strings, and flag and status are both ints.
     * Swapped arguments compile without error and silently send the wrong values.
     */
    public SendMessageParamBean(String sender, String receiver, int flag, int status, String messType, String messBody) {
        this.sender = sender;
        this.receiver = receiver;
        this.flag = flag;
        this.status = status;
        this.messType = messType;
        this.messBody = messBody;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public int getFlag() {
        return flag;
    }

    public int getStatus() {
        return status;
    }

    public String getMessType() {
        return messType;
    }

    public String getMessBody() {
        return messBody;
    }
}
