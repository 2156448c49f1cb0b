package com.mivator.performance.model.entity.mine;

/**
 * 描述  修改头像（mongoDBUserInfo/updateIcon）的返回数据。
 * The response is only handed on to PersonInfoView; no field is read.
 */
public class UpdateHeadImageBean {
}
