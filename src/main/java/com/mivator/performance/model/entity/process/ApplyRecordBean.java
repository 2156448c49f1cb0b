package com.mivator.performance.model.entity.process;

/**
 * Paged query of a user's applications or approval tasks: order/queryTaskByUser,
 * order/queryActiveTasksWithDetail and order/queryHistoryTasksWithDetail. searchText is the text
 * typed into the search screens; it stays null when the no-arg constructor is used.
 */
public class ApplyRecordBean {

    private String userId;
    private String createBy;
    private String searchText;
    private int pageSize;
    private int pageNumber;

    public ApplyRecordBean() {
    }

    public ApplyRecordBean(String userId, String createBy, String searchText, int pageSize, int pageNumber) {
        this.userId = userId;
        this.createBy = createBy;
        this.searchText = searchText;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
