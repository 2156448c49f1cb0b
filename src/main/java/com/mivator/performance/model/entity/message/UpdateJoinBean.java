package com.mivator.performance.model.entity.message;

/**
 * 描述  当前已经加入的申请 更新加入按钮的状态
 */
public class UpdateJoinBean {
}
