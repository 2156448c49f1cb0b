package com.mivator.performance.model.entity.attendance;

/**
 * Request of GET sign/findRecord: the company (createBy), the date range, the user and, instead of a
 * range, a comma separated list of record ids. Any of them may be null; Gson then leaves the key out.
 */
public class QuerySignInRecordParamBean {

    private String createBy;
    private String beginDate;
    private String endDate;
    private String asrMUserId;
    private String ids;

    public QuerySignInRecordParamBean(String createBy, String beginDate, String endDate, String asrMUserId, String ids) {
        this.createBy = createBy;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.asrMUserId = asrMUserId;
        this.ids = ids;
    }
}
