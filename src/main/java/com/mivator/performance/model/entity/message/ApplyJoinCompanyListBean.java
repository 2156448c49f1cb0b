package com.mivator.performance.model.entity.message;

import java.util.List;

/**
 * 描述  按类型分页查询消息（message/findAll）返回的数据。申请加入公司、考勤、日志、绩效、
 * 审核提醒和小秘书的消息列表都用它
 */
public class ApplyJoinCompanyListBean {

    /**
     * code : 000000
     * message : 查询成功
     * data : {"maxPage":1,"lis":[{"sendId":"5778c639c23ae70bc3e5c218","receiveId":"5778c639c23ae70bc3e5c218","messageContent":"某公司","status":0,"sendType":0,"createTime":"2019-01-01 12:00"}]}
     */

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * One page of messages and the number of the last page.
     */
    public static class DataBean {

        private int maxPage;
        private List<LisBean> lis;

        public int getMaxPage() {
            return maxPage;
        }

        public List<LisBean> getLis() {
            return lis;
        }

        /**
         * One message.
         */
        public static class LisBean {

            private String sendId;
            private String receiveId;
            private String createBy;
            private String companyId;
            private String applyId;
            /**
             * Type-specific reference: a date for attendance, a journal ID for journals,
             * "orderId###type" for approvals.
             */
            private String contentId;
            private String messageContent;
            private String createTime;
            private String userName;
            private String userIcon;
            private String mobile;
            /**
             * Application state: 0 pending, 1 agreed, anything else refused.
             */
            private int status;
            /**
             * Used as the row view type in the secretary chat and as the target screen in the
             * performance list.
             */
            private int sendType;

            public String getSendId() {
                return sendId;
            }

            public String getReceiveId() {
                return receiveId;
            }

            public String getCreateBy() {
                return createBy;
            }

            public String getCompanyId() {
                return companyId;
            }

            public String getApplyId() {
                return applyId;
            }

            public String getContentId() {
                return contentId;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserIcon() {
                return userIcon;
            }

            public String getMobile() {
                return mobile;
            }

            public int getStatus() {
                return status;
            }

            public int getSendType() {
                return sendType;
            }
        }
    }
}
