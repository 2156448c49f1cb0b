/*
 * Holds a user id, createBy and a begin and end date as Strings, set together by the single
 * constructor and exposed through getters and setters with no checks.
 */
package com.mivator.performance.model.entity.attendance;

public class MonthReportParamsBean {

    private String arMUserId;
    private String createBy;
    private String beginDate;
    private String endDate;

    /**
     * Nothing here checks that beginDate comes before endDate or parses either value; both are
     * stored as passed, including null.
     */
    public MonthReportParamsBean(String arMUserId, String createBy, String beginDate, String endDate) {
        this.arMUserId = arMUserId;
        this.createBy = createBy;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    public String getArMUserId() {
        return arMUserId;
    }

    public void setArMUserId(String arMUserId) {
        this.arMUserId = arMUserId;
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
