package com.mivator.performance.model.entity.process;

import java.util.List;

/**
 * Paged query of approval processes, sent to process/query (AttendanceApiManager.queryApproval)
 * and dynamicTable/queryWithDetail (applyDetail, where id is the form's table id).
 */
public class QueryProcessBean {

    private int id;
    private String name;
    private List<String> orgIds;
    private String createBy;
    private int pageSize;
    private int pageNumber;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgIds(List<String> orgIds) {
        this.orgIds = orgIds;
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
