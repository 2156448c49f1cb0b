package com.mivator.performance.model.entity.home;

/**
 * 描述   刷新应用列表信息
 */
public class ModuleListMessage {
}
