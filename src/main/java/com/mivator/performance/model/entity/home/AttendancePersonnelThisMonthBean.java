package com.mivator.performance.model.entity.home;

/**
 * 描述  首页管理员查看员工本月考勤统计(attendanceRecord/findUserReportForPersonnel)的返回结果
 * <p>
 * The same form as the user's own month (AttendanceThisMonthBean): one entry per kind of the
 * month's attendance (e.g. 迟到) with its count.
 */
public class AttendancePersonnelThisMonthBean extends AttendanceThisMonthBean {
}
