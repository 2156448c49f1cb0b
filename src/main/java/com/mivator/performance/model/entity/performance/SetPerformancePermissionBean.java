package com.mivator.performance.model.entity.performance;

/**
 * 设置绩效权限 返回数据类 (setPerformancePermission); callers only use it as a success signal.
 */
public class SetPerformancePermissionBean {
}
