package com.mivator.performance.model.entity.attendance;

/**
 * Response of POST attendanceRecord/attendanceInByFace (java attendance API). Callers only read
 * the result code ("000000" = success) and the message.
 */
public class AttendanceCheckInBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
