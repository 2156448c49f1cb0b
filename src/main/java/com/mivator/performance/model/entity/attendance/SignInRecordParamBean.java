/*
 * Holds createBy, a begin and end date and an optional user id as Strings, set through one of two
 * constructors and changed through setters.
 */
package com.mivator.performance.model.entity.attendance;

public class SignInRecordParamBean {

    private String createBy;
    private String beginDate;
    private String endDate;
    private String asrMUserId;

    /**
     * The user id is the last argument, after both dates; all four are Strings, so a misplaced
     * argument still compiles.
     */
    public SignInRecordParamBean(String createBy, String beginDate, String endDate, String asrMUserId) {
        this.createBy = createBy;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.asrMUserId = asrMUserId;
    }

    /**
     * Leaves asrMUserId null; callers that need it must use the four-argument constructor or call
     * setAsrMUserId afterwards.
     */
    public SignInRecordParamBean(String createBy, String beginDate, String endDate) {
        this.createBy = createBy;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    public String getAsrMUserId() {
        return asrMUserId;
    }

    public void setAsrMUserId(String asrMUserId) {
        this.asrMUserId = asrMUserId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
