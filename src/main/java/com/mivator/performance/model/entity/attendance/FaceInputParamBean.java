package com.mivator.performance.model.entity.attendance;

/**
 * Request of POST mongoDBUserInfo/faceIn: the company (createBy), the user and the stored path of the
 * face photo. Serialized with Gson, so the field names are the JSON keys.
 */
public class FaceInputParamBean {

    private String createBy;
    private String userId;
    private String facePath;

    public FaceInputParamBean(String createBy, String userId, String facePath) {
        this.createBy = createBy;
        this.userId = userId;
        this.facePath = facePath;
    }
}
