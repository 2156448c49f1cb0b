package com.mivator.performance.model.entity.attendance;

/**
 * Request of GET attendanceRecord/findRank: the user, the company (createBy), the date range and the
 * ranking wanted (1 early, 2 late, 3 hard-working), sent as a JSON number.
 */
public class RankListParamsBean {

    private String arMUserId;
    private String createBy;
    private String beginDate;
    private String endDate;
    private int rankType;

    public RankListParamsBean(String arMUserId, String createBy, String beginDate, String endDate, int rankType) {
        this.arMUserId = arMUserId;
        this.createBy = createBy;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.rankType = rankType;
    }
}
