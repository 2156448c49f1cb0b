package com.mivator.performance.model.entity.process;

/**
 * Query by a single id: a process id for process/queryWithWork (queryApprovalDetails), an order id
 * for order/queryByOrder (applyRecordDetail).
 */
public class QueryProcessDetailBean {

    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
