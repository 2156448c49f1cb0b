package com.mivator.performance.model.entity.mine;

/**
 * 描述  意见反馈的返回数据，作为 BaseDataBridge.fanKui 的结果类型。
 * No caller reads a field of it.
 */
public class FanKuiBean {
}
