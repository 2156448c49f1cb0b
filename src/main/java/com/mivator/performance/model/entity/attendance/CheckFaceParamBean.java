/*
 * Holds a createBy value, a face path, a user id and a long check time, set through one of two
 * constructors and read or changed through String getters and setters.
 */
package com.mivator.performance.model.entity.attendance;

public class CheckFaceParamBean {

    private String createBy;
    private String facePath;
    private String userId;
    private long checkTime;

    public CheckFaceParamBean(String createBy, String facePath, String userId,long checkTime) {
        this.createBy = createBy;
        this.facePath = facePath;
        this.userId = userId;
        this.checkTime = checkTime;
    }

    /**
     * Leaves checkTime at its default 0L, so only the four-argument constructor sets it.
     */
    public CheckFaceParamBean(String createBy, String facePath, String userId) {
        this.createBy = createBy;
        this.facePath = facePath;
        this.userId = userId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getFacePath() {
        return facePath;
    }

    public void setFacePath(String facePath) {
        this.facePath = facePath;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
