/*
 * Holds the request for creating an assessment form: its name, creator ids, an attachment flag, a
 * leader, the designated members and a list of rows. Each row is a DetailListBean with a name, a
 * property type and a required flag. Everything is set through setters after the no-argument
 * constructor, and both classes override toString so a whole request prints as one line, rows
 * included.
 */
package com.mivator.performance.model.entity.journal;

import java.util.List;

/**
 * 描述   创建考核表格传递的参数信息
 */
public class CreateJournalModuleParamBean {


    /**
     * displayName : 数据库打啊sd
     * createUser : 5778c639c23ae70bc3e5c218
     * createBy : 5778c639c23ae70bc3e5c218
     * hasAttachment : 0
     * leader : 5778c639c23ae70bc3e5c218
     * designatedMember : 5778c639c23ae70bc3e5c218,5778c639c23ae70bc3e5c218
     * detailList : [{"displayName":"sadas大苏打撒","propertyType":"2"}]
     */

    private String displayName;
    private String createUser;
    private String createBy;
    /**
     * An int flag; the sample uses 0, and an unset bean also holds 0.
     */
    private int hasAttachment;
    private String leader;
    /**
     * Several user ids joined into one string, comma-separated in the sample.
     */
    private String designatedMember;
    /**
     * Stays null until setDetailList is called; toString then prints "detailList=null".
     */
    private List<DetailListBean> detailList;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public int getHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(int hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getDesignatedMember() {
        return designatedMember;
    }

    public void setDesignatedMember(String designatedMember) {
        this.designatedMember = designatedMember;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    @Override
    public String toString() {
        // Prints detailList through the list's own toString, which calls DetailListBean.toString
        // for each row.
        return "CreateJournalModuleParamBean{" +
            "displayName='" + displayName + '\'' +
            ", createUser='" + createUser + '\'' +
            ", createBy='" + createBy + '\'' +
            ", hasAttachment=" + hasAttachment +
            ", leader='" + leader + '\'' +
            ", designatedMember='" + designatedMember + '\'' +
            ", detailList=" + detailList +
            '}';
    }

    /**
     * One row of the form: a display name, a property type kept as text (sample "2") and whether
     * the row is required.
     */
    public static class DetailListBean {
        /**
         * displayName : sadas大苏打撒
         * propertyType : 2
         */

        private String displayName;
        private String propertyType;

        /**
         * Defaults to 0, so a row stays not-required unless setIsRequired is called.
         */
        private int isRequired=0;

        public int getIsRequired() {
            return isRequired;
        }

        public void setIsRequired(int required) {
            isRequired = required;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getPropertyType() {
            return propertyType;
        }

        public void setPropertyType(String propertyType) {
            this.propertyType = propertyType;
        }

        @Override
        public String toString() {
            return "DetailListBean{" +
                "displayName='" + displayName + '\'' +
                ", propertyType='" + propertyType + '\'' +
                ", isRequired=" + isRequired +
                '}';
        }
    }
}
