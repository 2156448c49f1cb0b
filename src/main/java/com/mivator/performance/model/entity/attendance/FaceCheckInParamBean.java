/*
 * Holds fourteen String values, among them org and user ids, longitude, latitude, address,
 * comments, a sign type, a record date and several path values. All of them are set together by a
 * single constructor. There is no no-argument constructor, so every instance starts from that
 * call, and later changes go through the setters. Coordinates are kept as strings; nothing here
 * parses them or checks their range.
 */
package com.mivator.performance.model.entity.attendance;

public class FaceCheckInParamBean {

    private String arMOrgId;
    private String arMUserId;
    private String facePath;

    /**
     * This field is set only by the constructor, where it is the last argument even though it is
     * assigned right after facePath.
     */
    private String minFacePath;
    private String arLongitude;
    private String arLatitude;
    private String arAddress;
    private String arComments;
    private String arImgPath;
    private String arFilePath;
    /**
     * signType is a String rather than a number, so whatever text the caller passes is stored
     * unchanged.
     */
    private String signType;
    /**
     * The record date is kept as the caller formatted it; no parsing or format check happens here.
     */
    private String arRecordDate;
    private String createBy;

    /**
     * arMinFilePath sits beside arFilePath and arImgPath as an independent value; setting one does
     * not update the others.
     */
    private String arMinFilePath;

    /**
     * Arguments follow this signature's order, not the field order: arMinFilePath is thirteenth
     * and minFacePath fourteenth. Since all fourteen are Strings, a swapped pair compiles without
     * error.
     */
    public FaceCheckInParamBean(String arMOrgId, String arMUserId, String facePath, String arLongitude, String arLatitude, String arAddress, String arComments, String arImgPath, String arFilePath, String signType, String arRecordDate, String createBy, String arMinFilePath,String minFacePath) {
        this.arMOrgId = arMOrgId;
        this.arMUserId = arMUserId;
        this.facePath = facePath;
        this.minFacePath=minFacePath;
        this.arLongitude = arLongitude;
        this.arLatitude = arLatitude;
        this.arAddress = arAddress;
        this.arComments = arComments;
        this.arImgPath = arImgPath;
        this.arFilePath = arFilePath;
        this.signType = signType;
        this.arRecordDate = arRecordDate;
        this.createBy = createBy;
        this.arMinFilePath = arMinFilePath;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getArMinFilePath() {
        return arMinFilePath;
    }

    public void setArMinFilePath(String arMinFilePath) {
        this.arMinFilePath = arMinFilePath;
    }

    public String getArImgPath() {
        return arImgPath;
    }

    public void setArImgPath(String arImgPath) {
        this.arImgPath = arImgPath;
    }

    public String getArRecordDate() {
        return arRecordDate;
    }

    public void setArRecordDate(String arRecordDate) {
        this.arRecordDate = arRecordDate;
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

    public String getFacePath() {
        return facePath;
    }

    public void setFacePath(String facePath) {
        this.facePath = facePath;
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

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
