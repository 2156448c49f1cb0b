package com.mivator.performance.model.entity.process;

/**
 * Request of leaveRemain/init and leaveRemain/initUnit (AttendanceApiManager.addHolidaySet and
 * addPersonnelHolidaySet): sets up the holiday balances of one user. Sent as Gson JSON in the
 * "request" field; the answer is a ProcessResultBean.
 */
public class AddHolidaySetBean {

    private String userId;
    private String createBy;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }
}
