package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 * 面谈模版详情 返回数据类 (interviewTemplate/getTemplateDetail); code "000000" means success.
 */
public class GetInterviewTableBean {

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
     * The company's interview template. hasAttachment 1 allows photos; leader is the supervisor
     * level for copy-to ("-1" none, "0" all); designatedMember and designMemberName are
     * comma-separated ids and names of the designated members.
     */
    public static class DataBean {

        private String id;
        private String createUser;
        private String createBy;
        private int hasAttachment;
        private String leader;
        private String designatedMember;
        private String designMemberName;
        private List<DetailListBean> detailList;

        public String getId() {
            return id;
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
         * One field of the template; isRequired 1 means it must be filled in.
         */
        public static class DetailListBean {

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
