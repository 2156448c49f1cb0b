/*
 * Holds the query for the list of join applications: a message type, the receiver id and optional
 * paging. The three constructors differ only in how much of the paging they set; fields left out
 * keep Java's default of 0.
 */
package com.mivator.performance.model.entity.message;

/**
 * 描述  申请入职
 */
public class ApplyJoinCompanyListParamBean {

    /**
     * messageType : 1
     * receiveId : 5778c639c23ae70bc3e5c218
     */
    private int messageType;
    private String receiveId;
    private int pageNumber;
    private int pageSize;

    /**
     * Sets pageSize but leaves pageNumber at 0.
     */
    public ApplyJoinCompanyListParamBean(int messageType, String receiveId, int pageSize) {
        this.messageType = messageType;
        this.receiveId = receiveId;
        this.pageSize = pageSize;
    }

    /**
     * The only constructor that sets both pageNumber and pageSize.
     */
    public ApplyJoinCompanyListParamBean(int messageType, String receiveId, int pageNumber,int pageSize) {
        this.messageType = messageType;
        this.receiveId = receiveId;
        this.pageNumber = pageNumber;
        this.pageSize  = pageSize;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    /**
     * Leaves both pageNumber and pageSize at 0.
     */
    public ApplyJoinCompanyListParamBean(int messageType, String receiveId) {
        this.messageType = messageType;
        this.receiveId = receiveId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
