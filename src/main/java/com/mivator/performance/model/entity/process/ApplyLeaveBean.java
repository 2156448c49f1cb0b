package com.mivator.performance.model.entity.process;

/**
 * First element of the order/insert array (AttendanceApiManager.sponsorApply): the header of an
 * application, naming the approval process it runs through and who files it. The properties
 * follow as ApplyLeaveListBean / ApplyLeaveListIntBean / ApplyLeaveListIntsBean entries.
 */
public class ApplyLeaveBean {

    private int processId;
    private String createUser;
    private String comments;
    private String createBy;

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }
}
