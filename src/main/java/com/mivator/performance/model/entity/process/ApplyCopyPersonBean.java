package com.mivator.performance.model.entity.process;

/**
 * Third element of the order/insert array (AttendanceApiManager.sponsorApply): the people an
 * application is copied to. userId holds their ids joined by commas, or "" for nobody.
 */
public class ApplyCopyPersonBean {

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
