package com.mivator.performance.model.entity.personnel;

/**
 * Request of leaveRemain/revert, serialized with Gson into the "request" field: the company
 * (createBy) and the user whose leave records are reverted.
 */
public class DeleteHolidayParamBean {
    private String createBy;
    private String userId;

    public DeleteHolidayParamBean(String createBy, String userId) {
        this.createBy = createBy;
        this.userId = userId;
    }
}
