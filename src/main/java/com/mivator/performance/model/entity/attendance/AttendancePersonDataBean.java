package com.mivator.performance.model.entity.attendance;

/**
 * One entry of AttendancePersonSettingParamBean.datas (PUT attendanceSet/updatePeople): a user
 * assigned to attendance and the department (orgId) the user belongs to.
 */
public class AttendancePersonDataBean {

    private String orgId;
    private String userId;

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
