package com.mivator.performance.model.entity.mine;

/**
 * 描述  查询人脸（mongoDBUserInfo/getFace）的返回数据，code 为 "000000" 表示成功。
 * An empty data means no face has been registered yet.
 */
public class FaceStatusBean {

    /**
     * code : 000000
     * message : 操作成功
     * data : 人脸信息，未录入时为空
     */

    private String code;
    private String message;
    private String data;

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
