package com.mivator.performance.model.entity.attendance;

/**
 * Response of GET mongoDBUserInfo/checkFace (java attendance API). Callers only read the result
 * code ("000000" = face matched) and the message.
 */
public class CheckFaceBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
