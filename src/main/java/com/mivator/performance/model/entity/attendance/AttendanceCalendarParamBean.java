package com.mivator.performance.model.entity.attendance;

/**
 * Request of GET attendanceRecord/findRecordStatus: the user whose days are queried, the company
 * (createBy) and the date range, all as text. Serialized with Gson, so the field names are the
 * JSON keys.
 */
public class AttendanceCalendarParamBean {

    private String arMUserId;
    private String createBy;
    private String beginDate;
    private String endDate;

    public AttendanceCalendarParamBean(String arMUserId, String createBy, String beginDate, String endDate) {
        this.arMUserId = arMUserId;
        this.createBy = createBy;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }
}
