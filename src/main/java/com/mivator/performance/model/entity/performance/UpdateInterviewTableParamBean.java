/*
 * Request body for updating an interview template: its id, the modifying and creating users,
 * whether photos are allowed, who gets a copy, and the list of template fields. Every field is
 * write-only through setters, so the object is built once and sent. toString exists for logging
 * and prints the nested fields through DetailListBean.toString.
 */
package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 * 更新面谈模版（interviewTemplate/updateTemplate）传递的参数
 */
public class UpdateInterviewTableParamBean {

    private String id;
    private String modifyUser;
    private String createBy;
    /**
     * 1 allows photos, 0 does not.
     */
    private int hasAttachment;
    /**
     * Supervisor level for copy-to as text: "-1" none, "0" all, "N" N级主管.
     */
    private String leader;
    /**
     * Comma-separated ids of the designated members.
     */
    private String designatedMember;
    /**
     * Stays null unless setDetailList is called; toString then prints detailList=null.
     */
    private List<DetailListBean> detailList;

    public void setId(String id) {
        this.id = id;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    /**
     * If this is never called, hasAttachment stays 0, so the template goes out as not allowing
     * photos.
     */
    public void setHasAttachment(int hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    /**
     * Pass the level as text, for example supervisor level 2 as "2"; if never set, leader is null,
     * not "-1".
     */
    public void setLeader(String leader) {
        this.leader = leader;
    }

    /**
     * Ids joined by commas with no brackets or spaces, for example "a1,b2".
     */
    public void setDesignatedMember(String designatedMember) {
        this.designatedMember = designatedMember;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    @Override
    public String toString() {
        // Plain concatenation; with a standard List, detailList prints in brackets, for example
        // [DetailListBean{displayName='Goal', isRequired=1, propertyType='varchar'}].
        return "UpdateInterviewTableParamBean{" +
                "id='" + id + '\'' +
                ", modifyUser='" + modifyUser + '\'' +
                ", createBy='" + createBy + '\'' +
                ", hasAttachment=" + hasAttachment +
                ", leader='" + leader + '\'' +
                ", designatedMember='" + designatedMember + '\'' +
                ", detailList=" + detailList +
                '}';
    }

    /**
     * One field of the template: its name, whether it is required (1) and its property type
     * (callers send "varchar").
     */
    public static class DetailListBean {

        private String displayName;
        private int isRequired;
        private String propertyType;

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        /**
         * Any value other than 1 is not described as required; a field never set stays 0.
         */
        public void setIsRequired(int isRequired) {
            this.isRequired = isRequired;
        }

        public void setPropertyType(String propertyType) {
            this.propertyType = propertyType;
        }

        @Override
        public String toString() {
            return "DetailListBean{" +
                    "displayName='" + displayName + '\'' +
                    ", isRequired=" + isRequired +
                    ", propertyType='" + propertyType + '\'' +
                    '}';
        }
    }
}
