package com.mivator.performance.model.entity.attendance;

/**
 * Request of GET attendanceRecord/findOrgReport: the company (createBy), the period and the kind of
 * record (the type of a FindUserReportBean.DataBean). Serialized with Gson, so the field names are
 * the JSON keys.
 */
public class FindOrgReportParamBean {

    private String createBy;
    private String beginDate;
    private String endDate;
    private String type;

    public FindOrgReportParamBean(String createBy, String beginDate, String endDate, String type) {
        this.createBy = createBy;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.type = type;
    }
}
