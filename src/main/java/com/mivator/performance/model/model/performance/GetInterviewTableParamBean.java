/*
 * Request carrying only the creator id, fixed at construction since no setter exists.
 */
package com.mivator.performance.model.model.performance;

/**
 * 获取面谈登记表模板（interviewTemplate/getTemplateDetail）传递的参数：公司创建人ID
 */
public class GetInterviewTableParamBean {

    private String createBy;

    public GetInterviewTableParamBean(String createBy) {
        this.createBy = createBy;
    }
}
