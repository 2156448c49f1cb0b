package com.mivator.performance.model.entity.process;

import java.util.List;

/**
 * Request of order/queryLeaveInfo (AttendanceApiManager.getData): the leave balances and work
 * calendar of one user for the months listed in range. The answer is a GetDataResultBean.
 */
public class GetDataBean {

    private String createBy;
    private String userId;
    private List<RangeBean> range;

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRange(List<RangeBean> range) {
        this.range = range;
    }

    /**
     * One month asked for; month is 1-based ("1" to "12").
     */
    public static class RangeBean {

        private int year;
        private String month;

        public void setYear(int year) {
            this.year = year;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }
}
