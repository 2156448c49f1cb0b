package com.mivator.performance.model.entity.process;

import java.util.List;

/**
 * Request of order/execute (AttendanceApiManager.examineApprove): one decision on an approval
 * task. id is the task id, result the decision code (4 agree, 8 reject, 16 revoke), and ccList the
 * ids of the people copied. The answer is a ProcessResultBean.
 */
public class ExamineApproveBean {

    private int id;
    private String operator;
    private int result;
    private String createBy;
    private String comments;
    private String attachment;
    private String thumbnail;
    private int orderId;
    private List<String> ccList;

    public void setId(int id) {
        this.id = id;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setCcList(List<String> ccList) {
        this.ccList = ccList;
    }
}
