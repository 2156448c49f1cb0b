package com.mivator.performance.model.entity.mine;

/**
 * 描述  删除考核单（checkSheet/delete）的返回数据。
 * Callers only use its arrival as the success signal and read no field.
 */
public class DeleteCheckSheetBean {
}
