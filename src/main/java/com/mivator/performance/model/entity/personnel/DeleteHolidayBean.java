package com.mivator.performance.model.entity.personnel;

/**
 * Reply of leaveRemain/revert (java API, through AttendanceApiManager.deleteHoliday). code
 * "000000" means success; otherwise message explains the failure.
 */
public class DeleteHolidayBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
