package com.mivator.performance.model.entity.attendance;

/**
 * Request of GET order/queryTaskByDate: the user, the day (yyyy-MM-dd) and the company (createBy).
 * Serialized with Gson, so the field names are the JSON keys.
 */
public class QueryTaskByDateParamBean {

    private String userId;
    private String date;
    private String createBy;

    public QueryTaskByDateParamBean(String userId, String date, String createBy) {
        this.userId = userId;
        this.date = date;
        this.createBy = createBy;
    }
}
