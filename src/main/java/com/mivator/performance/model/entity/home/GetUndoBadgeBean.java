/*
 * Response of the home performance badge: status flags success, and data holds two counters,
 * pending publications and pending approvals. Both counters are ints, so a key missing from the
 * response reads as 0, the same as nothing pending.
 */
package com.mivator.performance.model.entity.home;

/**
 * 描述  首页绩效待办角标数(checkPerformance/findUndoBadge)的返回结果
 */
public class GetUndoBadgeBean {

    /**
     * status : true
     * data : {"undoPerformance":2,"undoCheckedPerformace":1}
     */

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * undoPerformance : 待发布数
         * undoCheckedPerformace : 待审批数 (the server spells it this way)
         */

        private int undoPerformance;
        /**
         * The field, getter and setter all keep the server's misspelling, because the field name
         * has to equal the JSON key for the value to be filled.
         */
        private int undoCheckedPerformace;

        public int getUndoPerformance() {
            return undoPerformance;
        }

        public void setUndoPerformance(int undoPerformance) {
            this.undoPerformance = undoPerformance;
        }

        public int getUndoCheckedPerformace() {
            return undoCheckedPerformace;
        }

        public void setUndoCheckedPerformace(int undoCheckedPerformace) {
            this.undoCheckedPerformace = undoCheckedPerformace;
        }
    }
}
