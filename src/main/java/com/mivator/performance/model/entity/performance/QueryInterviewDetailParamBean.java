/*
 * Request body holding a single id, the id of the interview record to open.
 */
package com.mivator.performance.model.entity.performance;

/**
 * 查询面谈记录详情（interview/queryFormById）传递的参数：面谈记录ID
 */
public class QueryInterviewDetailParamBean {

    private String id;

    public QueryInterviewDetailParamBean(String id) {
        this.id = id;
    }
}
