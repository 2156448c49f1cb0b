/*
 * Request body for one page of journals, shared by the my-journals and copied-to-me queries; all
 * four values are fixed in the constructor and exposed through getters.
 */
package com.mivator.performance.model.entity.journal;

/**
 * 描述  分页查询我的日志（dailyForm/queryPageByCreate）和抄送给我的日志（dailyForm/queryPageByCC）
 * 传递的参数
 */
public class GetMyJournalDetailParamBean {

    /**
     * createBy : 5778c639c23ae70bc3e5c218
     * userId : 5778c639c23ae70bc3e5c218
     * pageNumber : 1
     * pageSize : 20
     */

    private String createBy;
    private String userId;
    /**
     * Pages start at 1.
     */
    private int pageNumber;
    /**
     * Rows per page; the sample asks for 20 rows on page 1.
     */
    private int pageSize;

    public GetMyJournalDetailParamBean(String createBy, String userId, int pageNumber, int pageSize) {
        this.createBy = createBy;
        this.userId = userId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getUserId() {
        return userId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }
}
