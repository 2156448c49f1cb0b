/*
 * Holds nine String values: org and user ids, a date, a record time, a face path, createBy, and a
 * longitude, latitude and address. All of them are set by one constructor and then read or
 * replaced through getters and setters.
 */
package com.mivator.performance.model.entity.attendance;

public class HalfCheckInParamBean {

    private String arhMOrgId;
    private String arhMUserId;
    /**
     * Date and record time are separate strings; nothing here combines them or checks that they
     * agree.
     */
    private String arhDate;
    private String arhRecordTime;
    private String facePath;
    private String createBy;
    /**
     * Coordinates stay strings as given; no numeric parsing or range check is done.
     */
    private String arhLongitude;
    private String arhLatitude;
    private String arhAddress;

    /**
     * There is no no-argument constructor, so every instance is built here. All nine arguments are
     * Strings, so their order must match this signature exactly, or values land in the wrong
     * fields without any error.
     */
    public HalfCheckInParamBean(String arhMOrgId, String arhMUserId, String arhDate, String arhRecordTime, String facePath, String createBy, String arhLongitude, String arhLatitude, String arhAddress) {
        this.arhMOrgId = arhMOrgId;
        this.arhMUserId = arhMUserId;
        this.arhDate = arhDate;
        this.arhRecordTime = arhRecordTime;
        this.facePath = facePath;
        this.createBy = createBy;
        this.arhLongitude = arhLongitude;
        this.arhLatitude = arhLatitude;
        this.arhAddress = arhAddress;
    }

    public String getArhLongitude() {
        return arhLongitude;
    }

    public void setArhLongitude(String arhLongitude) {
        this.arhLongitude = arhLongitude;
    }

    public String getArhLatitude() {
        return arhLatitude;
    }

    public void setArhLatitude(String arhLatitude) {
        this.arhLatitude = arhLatitude;
    }

    public String getArhAddress() {
        return arhAddress;
    }

    public void setArhAddress(String arhAddress) {
        this.arhAddress = arhAddress;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getArhMOrgId() {
        return arhMOrgId;
    }

    public void setArhMOrgId(String arhMOrgId) {
        this.arhMOrgId = arhMOrgId;
    }

    public String getArhMUserId() {
        return arhMUserId;
    }

    public void setArhMUserId(String arhMUserId) {
        this.arhMUserId = arhMUserId;
    }

    public String getArhDate() {
        return arhDate;
    }

    public void setArhDate(String arhDate) {
        this.arhDate = arhDate;
    }

    public String getArhRecordTime() {
        return arhRecordTime;
    }

    public void setArhRecordTime(String arhRecordTime) {
        this.arhRecordTime = arhRecordTime;
    }

    public String getFacePath() {
        return facePath;
    }

    public void setFacePath(String facePath) {
        this.facePath = facePath;
    }

}
