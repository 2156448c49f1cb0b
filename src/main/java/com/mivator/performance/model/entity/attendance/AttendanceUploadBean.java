package com.mivator.performance.model.entity.attendance;

/**
 * Response of POST sysFtp/upload (single file upload, java attendance API). data is the stored
 * path of the uploaded file. Some callers test code ("000000"), others status.
 */
public class AttendanceUploadBean {

    private boolean status;
    private String code;
    private String message;
    private String data;

    public boolean isStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
