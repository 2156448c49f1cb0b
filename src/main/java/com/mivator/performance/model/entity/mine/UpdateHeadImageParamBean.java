package com.mivator.performance.model.entity.mine;

/**
 * 描述  修改头像（mongoDBUserInfo/updateIcon）的请求参数，转成 JSON 后作为 request 发送。
 * Only the constructor sets the fields; Gson reads them by name.
 */
public class UpdateHeadImageParamBean {

    private String userId;
    private String token;
    private String attId;

    public UpdateHeadImageParamBean(String userId, String token, String attId) {
        this.userId = userId;
        this.token = token;
        this.attId = attId;
    }
}
