package com.mivator.performance.model.entity.home;

/**
 * 描述  首页管理员查看员工考勤统计(attendanceRecord/findUserReportForPersonnel)传递的参数
 * <p>
 * Dates are sent as "yyyy-M-d" without zero padding.
 */
public class AttendancePersonnelBean {

    /**
     * createBy : 公司创建人id
     * startDate : 2019-3-1
     * endDate : 2019-3-9
     */

    private String createBy;
    private String startDate;
    private String endDate;

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
