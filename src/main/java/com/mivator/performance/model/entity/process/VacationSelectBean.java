package com.mivator.performance.model.entity.process;

/**
 * Request of leaveRemain/queryAllName (AttendanceApiManager.vacationSelect): lists the leave
 * types of the company given by createBy. The answer is a VacationBean.
 */
public class VacationSelectBean {

    private String createBy;

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }
}
