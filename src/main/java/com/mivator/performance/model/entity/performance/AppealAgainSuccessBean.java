package com.mivator.performance.model.entity.performance;

/**
 * 再次申诉 返回数据类 (appeal/appealAgain); callers only use it as a success signal.
 */
public class AppealAgainSuccessBean {
}
