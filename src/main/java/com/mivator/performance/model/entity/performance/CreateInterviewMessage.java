package com.mivator.performance.model.entity.performance;

/**
 *  发起面谈数据类
 */

public class CreateInterviewMessage {
}
