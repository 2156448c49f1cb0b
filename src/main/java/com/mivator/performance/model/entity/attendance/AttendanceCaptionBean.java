package com.mivator.performance.model.entity.attendance;

/**
 * Response of GET attendanceMessage/findOne (java attendance API): the attendance caption text
 * shown on the check-in page. code "000000" means success.
 */
public class AttendanceCaptionBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String armMessage;

        public String getArmMessage() {
            return armMessage;
        }
    }
}
