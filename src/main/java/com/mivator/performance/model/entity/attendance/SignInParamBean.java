/*
 * Holds twelve String values, all set together by a single constructor: a user id, createBy, a
 * date and a sign time, longitude, latitude, address, comments and four path values. Every field
 * has a getter and a setter with no checks, so values stay exactly as passed, including null.
 */
package com.mivator.performance.model.entity.attendance;

/**
 * 签到操作参数
 */

public class SignInParamBean {

    private String asrMUserId;
    private String createBy;
    /**
     * Date and sign time are separate strings; nothing here joins them or checks their format.
     */
    private String asrDate;
    private String asrSignTime;
    /**
     * Coordinates are kept as strings, so nothing here parses them or checks their ranges.
     */
    private String asrLongitude;
    private String asrLatitude;
    private String asrAddress;
    /**
     * Unlike the other fields, comments has no asr prefix, so its accessors are getComments and
     * setComments.
     */
    private String comments;
    private String asrFilePath;
    private String asrImgPath;
    private String facePath;
    /**
     * asrMinFilePath is independent of asrFilePath and asrImgPath; updating one path leaves the
     * others as they were.
     */
    private String asrMinFilePath;

    /**
     * Argument order follows this signature: facePath is eleventh and asrMinFilePath twelfth,
     * after asrFilePath and asrImgPath. As all twelve are Strings, a swapped pair compiles and
     * stores values in the wrong fields.
     */
    public SignInParamBean(String asrMUserId, String createBy, String asrDate, String asrSignTime, String asrLongitude, String asrLatitude, String asrAddress, String comments, String asrFilePath, String asrImgPath, String facePath,String asrMinFilePath) {
        this.asrMUserId = asrMUserId;
        this.createBy = createBy;
        this.asrDate = asrDate;
        this.asrSignTime = asrSignTime;
        this.asrLongitude = asrLongitude;
        this.asrLatitude = asrLatitude;
        this.asrAddress = asrAddress;
        this.comments = comments;
        this.asrFilePath = asrFilePath;
        this.asrImgPath = asrImgPath;
        this.facePath = facePath;
        this.asrMinFilePath = asrMinFilePath;
    }

    public String getAsrMinFilePath() {
        return asrMinFilePath;
    }

    public void setAsrMinFilePath(String asrMinFilePath) {
        this.asrMinFilePath = asrMinFilePath;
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

    public String getAsrDate() {
        return asrDate;
    }

    public void setAsrDate(String asrDate) {
        this.asrDate = asrDate;
    }

    public String getAsrSignTime() {
        return asrSignTime;
    }

    public void setAsrSignTime(String asrSignTime) {
        this.asrSignTime = asrSignTime;
    }

    public String getAsrLongitude() {
        return asrLongitude;
    }

    public void setAsrLongitude(String asrLongitude) {
        this.asrLongitude = asrLongitude;
    }

    public String getAsrLatitude() {
        return asrLatitude;
    }

    public void setAsrLatitude(String asrLatitude) {
        this.asrLatitude = asrLatitude;
    }

    public String getAsrAddress() {
        return asrAddress;
    }

    public void setAsrAddress(String asrAddress) {
        this.asrAddress = asrAddress;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getAsrFilePath() {
        return asrFilePath;
    }

    public void setAsrFilePath(String asrFilePath) {
        this.asrFilePath = asrFilePath;
    }

    public String getAsrImgPath() {
        return asrImgPath;
    }

    public void setAsrImgPath(String asrImgPath) {
        this.asrImgPath = asrImgPath;
    }

    public String getFacePath() {
        return facePath;
    }

    public void setFacePath(String facePath) {
        this.facePath = facePath;
    }
}
