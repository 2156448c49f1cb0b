package com.mivator.performance.model.entity.attendance;

/**
 * Request of GET attendanceRecord/findUserReport: the company (createBy) and the period, as text.
 * Serialized with Gson, so the field names are the JSON keys.
 */
public class FindUserReportParamBean {

    private String createBy;
    private String beginDate;
    private String endDate;

    public FindUserReportParamBean(String createBy, String beginDate, String endDate) {
        this.createBy = createBy;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }
}
