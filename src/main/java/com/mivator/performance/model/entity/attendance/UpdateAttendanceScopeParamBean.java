/*
 * Holds the values sent when a saved attendance location is edited: organisation and user ids, the
 * point's longitude and latitude, an address text, a range and the record id. Its one constructor
 * takes all eight values at once, and the setters let a caller change any of them afterwards.
 * Every value is a String, so the coordinates and range travel as text, and the class checks or
 * parses nothing.
 */
package com.mivator.performance.model.entity.attendance;

/**
 * 描述  我的——>考勤设置——>我的考勤地点——>修改  传递的参数实体类
 */
public class UpdateAttendanceScopeParamBean {

    /**
     * createBy : 577799e0c23ae70815c14961
     * aspMOrgId : 577799e0c23ae70815c14961
     * aspMUserId : 577799e0c23ae70815c14961
     * aspLongitude : 116.403863
     * aspLatitude : 39.913818
     * aspAddress : 天安门广场
     * aspRange : 20
     * id : 57b33737b81cbec81d7d6cba
     */

    private String createBy;
    private String aspMOrgId;
    private String aspMUserId;
    /**
     * Kept as text in the sample's decimal-degree form, such as 116.403863, and never parsed here,
     * so a bad value reaches whatever reads the bean unchanged.
     */
    private String aspLongitude;
    private String aspLatitude;
    private String aspAddress;
    /**
     * A number carried as text, such as 20; its unit is not fixed by this class.
     */
    private String aspRange;
    private String id;

    /**
     * Arguments are positional and all are String, with createBy last even though it is the first
     * field, so swapped arguments still compile and fill the wrong fields.
     */
    public UpdateAttendanceScopeParamBean
            (String aspMOrgId, String aspMUserId, String aspLongitude, String aspLatitude, String aspAddress, String aspRange, String id, String createBy) {
        this.aspMOrgId = aspMOrgId;
        this.aspMUserId = aspMUserId;
        this.aspLongitude = aspLongitude;
        this.aspLatitude = aspLatitude;
        this.aspAddress = aspAddress;
        this.aspRange = aspRange;
        this.id = id;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
