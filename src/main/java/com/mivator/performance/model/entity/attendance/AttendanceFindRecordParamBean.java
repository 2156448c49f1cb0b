package com.mivator.performance.model.entity.attendance;

/**
 * Request of GET attendanceRecord/findRecord: the company (createBy), the user and the day
 * (yyyy-MM-dd) whose record is wanted. Serialized with Gson, so the field names are the JSON keys.
 */
public class AttendanceFindRecordParamBean {

    private String createBy;
    private String arMUserId;
    private String arRecordDate;

    public AttendanceFindRecordParamBean(String createBy, String arMUserId, String arRecordDate) {
        this.createBy = createBy;
        this.arMUserId = arMUserId;
        this.arRecordDate = arRecordDate;
    }
}
