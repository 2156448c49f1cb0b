/*
 * Collects eleven text values for a check-in request: organisation and user identifiers, record
 * date and time, longitude and latitude, an address, comments, two path values and a sign type.
 * All are set together by the constructor, and each is exposed through a getter and setter pair.
 * No value is validated or converted, so the bean carries exactly what the caller passed.
 */
package com.mivator.performance.model.entity.attendance;

public class AttendanceCheckInParamBean {
    private String arMOrgId;
    private String arMUserId;
    /**
     * Date and time are separate plain strings; nothing here checks their format or that they
     * agree with each other.
     */
    private String arRecordDate;
    private String arTime;
    /**
     * Coordinates stay strings, so a value such as an empty string or a non-number is stored
     * without complaint.
     */
    private String arLongitude;
    private String arLatitude;
    private String arAddress;
    private String arComments;
    private String arFilePath;
    private String arImgPath;
    private String signType;

    /**
     * Eleven String parameters are assigned in declaration order. Because every type matches, a
     * call that swaps two arguments, for example longitude and latitude, compiles and silently
     * stores them in the wrong fields.
     */
    public AttendanceCheckInParamBean(String arMOrgId, String arMUserId, String arRecordDate, String arTime, String arLongitude, String arLatitude, String arAddress, String arComments, String arFilePath, String arImgPath, String signType) {
        this.arMOrgId = arMOrgId;
        this.arMUserId = arMUserId;
        this.arRecordDate = arRecordDate;
        this.arTime = arTime;
        this.arLongitude = arLongitude;
        this.arLatitude = arLatitude;
        this.arAddress = arAddress;
        this.arComments = arComments;
        this.arFilePath = arFilePath;
        this.arImgPath = arImgPath;
        this.signType = signType;
    }

    public String getArMOrgId() {
        return arMOrgId;
    }

    public void setArMOrgId(String arMOrgId) {
        this.arMOrgId = arMOrgId;
    }

    public String getArMUserId() {
        return arMUserId;
    }

    public void setArMUserId(String arMUserId) {
        this.arMUserId = arMUserId;
    }

    public String getArRecordDate() {
        return arRecordDate;
    }

    public void setArRecordDate(String arRecordDate) {
        this.arRecordDate = arRecordDate;
    }

    public String getArTime() {
        return arTime;
    }

    public void setArTime(String arTime) {
        this.arTime = arTime;
    }

    public String getArLongitude() {
        return arLongitude;
    }

    public void setArLongitude(String arLongitude) {
        this.arLongitude = arLongitude;
    }

    public String getArLatitude() {
        return arLatitude;
    }

    public void setArLatitude(String arLatitude) {
        this.arLatitude = arLatitude;
    }

    public String getArAddress() {
        return arAddress;
    }

    public void setArAddress(String arAddress) {
        this.arAddress = arAddress;
    }

    public String getArComments() {
        return arComments;
    }

    public void setArComments(String arComments) {
        this.arComments = arComments;
    }

    public String getArFilePath() {
        return arFilePath;
    }

    public void setArFilePath(String arFilePath) {
        this.arFilePath = arFilePath;
    }

    public String getArImgPath() {
        return arImgPath;
    }

    public void setArImgPath(String arImgPath) {
        this.arImgPath = arImgPath;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
