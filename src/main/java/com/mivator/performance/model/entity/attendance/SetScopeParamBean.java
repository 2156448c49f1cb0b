/*
 * Holds seven String values (an org id, a user id, longitude, latitude, address, a range and
 * createBy), filled by one constructor and then read or changed through getters and setters.
 */
package com.mivator.performance.model.entity.attendance;

public class SetScopeParamBean {

    private String aspMOrgId;
    private String aspMUserId;
    private String aspLongitude;
    private String aspLatitude;
    private String aspAddress;
    /**
     * aspRange is a String, so whatever text is passed is stored unchanged; nothing here converts
     * it to a number or checks its sign.
     */
    private String aspRange;
    private String createBy;

    /**
     * Argument order is org, user, longitude, latitude, address, range, createBy. Since all seven
     * are Strings, swapping longitude and latitude compiles and stores them reversed.
     */
    public SetScopeParamBean(String aspMOrgId, String aspMUserId, String aspLongitude, String aspLatitude, String aspAddress, String aspRange, String createBy) {
        this.aspMOrgId = aspMOrgId;
        this.aspMUserId = aspMUserId;
        this.aspLongitude = aspLongitude;
        this.aspLatitude = aspLatitude;
        this.aspAddress = aspAddress;
        this.aspRange = aspRange;
        this.createBy = createBy;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getAspMOrgId() {
        return aspMOrgId;
    }

    public void setAspMOrgId(String aspMOrgId) {
        this.aspMOrgId = aspMOrgId;
    }

    public String getAspMUserId() {
        return aspMUserId;
    }

    public void setAspMUserId(String aspMUserId) {
        this.aspMUserId = aspMUserId;
    }

    public String getAspLongitude() {
        return aspLongitude;
    }

    public void setAspLongitude(String aspLongitude) {
        this.aspLongitude = aspLongitude;
    }

    public String getAspLatitude() {
        return aspLatitude;
    }

    public void setAspLatitude(String aspLatitude) {
        this.aspLatitude = aspLatitude;
    }

    public String getAspAddress() {
        return aspAddress;
    }

    public void setAspAddress(String aspAddress) {
        this.aspAddress = aspAddress;
    }

    public String getAspRange() {
        return aspRange;
    }

    public void setAspRange(String aspRange) {
        this.aspRange = aspRange;
    }
}
