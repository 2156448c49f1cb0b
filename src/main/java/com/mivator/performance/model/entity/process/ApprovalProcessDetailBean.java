package com.mivator.performance.model.entity.process;

/**
 * Old-style process detail answer. It is only the type of ApprovalProcessDetailView.onSuccess and
 * BaseDataBridge.queryProcessDetail; process/queryWithWork now answers with
 * NewApprovalProcessDetailBean, so no caller reads any member of this one.
 */
public class ApprovalProcessDetailBean {
}
