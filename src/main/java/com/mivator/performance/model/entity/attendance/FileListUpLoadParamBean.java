package com.mivator.performance.model.entity.attendance;

import java.util.Map;

/**
 * The "request" part of POST sysFtp/mulitiUpload: the user, the file type code of each sent file
 * keyed by file name, and the company (createBy).
 */
public class FileListUpLoadParamBean {

    private String userId;
    private Map<String, String> fileTypes;
    private String createBy;

    public FileListUpLoadParamBean(String userId, Map<String, String> fileTypes, String createBy) {
        this.userId = userId;
        this.fileTypes = fileTypes;
        this.createBy = createBy;
    }
}
