/*
 * Query for one page of interview records, set only by the constructor; pageSize and pageNumber
 * together select the slice returned.
 */
package com.mivator.performance.model.entity.performance;

/**
 * 分页查询面谈记录（interview/queryPageByCreate）传递的参数：公司ID、搜索内容、分页和删除标记
 */
public class InterviewListParamBean {

    private String createBy;
    /**
     * Search text matched against the records.
     */
    private String matchKey;
    private int pageSize;
    /**
     * Pages start at 1.
     */
    private int pageNumber;
    /**
     * Callers always pass "0" (records not deleted).
     */
    private String isDel;

    public InterviewListParamBean(String createBy, String matchKey, int pageSize, int pageNumber, String isDel) {
        this.createBy = createBy;
        this.matchKey = matchKey;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.isDel = isDel;
    }
}
