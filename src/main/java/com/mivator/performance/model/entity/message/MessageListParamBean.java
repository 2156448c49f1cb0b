/*
 * Request holder for one page of a message query. The constructor fixes the message type, mobile
 * number and page number, and there are no setters.
 */
package com.mivator.performance.model.entity.message;

/**
 * 描述  查询消息分类列表（message/findTypes）传递的参数
 */
public class MessageListParamBean {

    /**
     * messType : 5778c639c23ae70bc3e5c218
     * mobile : 5778c639c23ae70bc3e5c218
     * pageNumber : 1
     */

    private String messType;
    private String mobile;
    private int pageNumber;

    /**
     * pageNumber is stored as given, without any range check, so the caller decides the numbering
     * of the first page.
     */
    public MessageListParamBean(String messType, String mobile, int pageNumber) {
        this.messType = messType;
        this.mobile = mobile;
        this.pageNumber = pageNumber;
    }

    public String getMessType() {
        return messType;
    }

    public String getMobile() {
        return mobile;
    }

    public int getPageNumber() {
        return pageNumber;
    }
}
