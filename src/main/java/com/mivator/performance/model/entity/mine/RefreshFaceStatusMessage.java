package com.mivator.performance.model.entity.mine;

/**
 * 描述   刷新人脸识别状态的事件
 */
public class RefreshFaceStatusMessage {
}
