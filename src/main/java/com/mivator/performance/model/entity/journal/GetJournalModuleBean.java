package com.mivator.performance.model.entity.journal;

import java.util.List;

/**
 * 描述  日志模板详情（dailyTemplate/getTemplateDetail）返回的数据
 */
public class GetJournalModuleBean {

    /**
     * code : 000000
     * message : 查询成功
     * data : {"displayName":"工作日报","createUser":"5778c639c23ae70bc3e5c218","createBy":"5778c639c23ae70bc3e5c218","hasAttachment":0,"leader":"-1","designatedMember":"5778c639c23ae70bc3e5c218","designMemberName":"张三","detailList":[{"id":"5778c639c23ae70bc3e5c218","displayName":"今日工作","isRequired":1}]}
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

    public static class DataBean {

        private String displayName;
        private String createUser;
        private String createBy;
        /**
         * 1 allows a photo attachment, 0 does not.
         */
        private int hasAttachment;
        /**
         * Supervisor level as a string: "0" all supervisors, "-1" or empty none.
         */
        private String leader;
        /**
         * Member IDs joined with commas.
         */
        private String designatedMember;
        /**
         * Member names joined with commas, in the same order as designatedMember.
         */
        private String designMemberName;
        private List<DetailListBean> detailList;

        public String getDisplayName() {
            return displayName;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getCreateBy() {
            return createBy;
        }

        public int getHasAttachment() {
            return hasAttachment;
        }

        public String getLeader() {
            return leader;
        }

        public String getDesignatedMember() {
            return designatedMember;
        }

        public String getDesignMemberName() {
            return designMemberName;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        /**
         * One field of the template. Its id is sent back as the detailId of a new journal item.
         */
        public static class DetailListBean {
            /**
             * id : 5778c639c23ae70bc3e5c218
             * displayName : 今日工作
             * isRequired : 1
             */

            private String id;
            private String displayName;
            private int isRequired;

            public String getId() {
                return id;
            }

            public String getDisplayName() {
                return displayName;
            }

            public int getIsRequired() {
                return isRequired;
            }
        }
    }
}
