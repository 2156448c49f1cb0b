package com.mivator.performance.model.entity.attendance;

import java.util.List;

/**
 * Response of POST sysFtp/mulitiUpload (multi file upload, java attendance API). data holds the
 * stored paths in the order the files were sent. Some callers test code ("000000"), others status.
 */
public class AttendanceUploadListBean {

    private boolean status;
    private String code;
    private String message;
    private List<String> data;

    public boolean isStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
