package com.mivator.performance.model.entity.personnel;

/**
 * Generic reply of the node API used by many calls (checkMoudle/add, checkMoudle/updateCheckMoudle,
 * checkMoudle/copyCheckModule, checkSheet/add, checkSheet/update, checkPerformance/checkPerformance,
 * checkPerformance/deletePerformance, appeal/add, appeal/delete, appeal/refused, appeal/reply,
 * setting/addFeedback, sms/sendSMS, user/forgotPassword and others): a status flag and a message.
 */
public class CheckModuleSuccessBean {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
