package com.mivator.performance.model.entity.attendance;

/**
 * The "request" part of POST sysFtp/upload: the user, the file type code (for example "2" for
 * check-in photos, "4" for attachments) and the company (createBy).
 */
public class FileUpLoadParamBean {

    private String userId;
    private String fileType;
    private String createBy;

    public FileUpLoadParamBean(String userId, String fileType, String createBy) {
        this.userId = userId;
        this.fileType = fileType;
        this.createBy = createBy;
    }
}
