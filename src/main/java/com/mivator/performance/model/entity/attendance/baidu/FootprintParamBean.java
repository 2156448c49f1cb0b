/*
 * Carries the creator id and the user id for the footprint request, both as strings; createBy has
 * no access modifier, so code in the same package can also read it directly.
 */
package com.mivator.performance.model.entity.attendance.baidu;

/**
 * 描述   我的 足迹 接口对应的实体类
 */
public class FootprintParamBean {

    /**
     * createBy : 2
     * asrMUserId : 2
     */

    String createBy;
    private String asrMUserId;

    public FootprintParamBean(String createBy, String asrMUserId) {
        this.createBy = createBy;
        this.asrMUserId = asrMUserId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getAsrMUserId() {
        return asrMUserId;
    }

    public void setAsrMUserId(String asrMUserId) {
        this.asrMUserId = asrMUserId;
    }
}
