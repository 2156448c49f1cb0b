package com.mivator.performance.model.entity.journal;

import java.util.List;

/**
 * 描述   修改日志模板（dailyTemplate/updateTemplate）传递的参数信息
 */
public class UpdateJournalModuleParamBean {

    /**
     * id : 5778c639c23ae70bc3e5c218
     * displayName : 工作日报
     * modifyUser : 5778c639c23ae70bc3e5c218
     * createBy : 5778c639c23ae70bc3e5c218
     * hasAttachment : 0
     * leader : -1
     * designatedMember : 5778c639c23ae70bc3e5c218,5778c639c23ae70bc3e5c218
     * detailList : [{"displayName":"今日工作","propertyType":"varchar","isRequired":1}]
     */

    private String id;
    private String displayName;
    private String modifyUser;
    private String createBy;
    /**
     * 1 allows a photo attachment, 0 does not.
     */
    private int hasAttachment;
    /**
     * Supervisor level as a string: "0" all supervisors, "-1" none.
     */
    private String leader;
    /**
     * Member IDs joined with commas. Left null (and so left out of the JSON) when no member is
     * chosen.
     */
    private String designatedMember;
    private List<DetailListBean> detailList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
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
        return "UpdateJournalModuleParamBean{" +
            "id='" + id + '\'' +
            ", displayName='" + displayName + '\'' +
            ", modifyUser='" + modifyUser + '\'' +
            ", createBy='" + createBy + '\'' +
            ", hasAttachment=" + hasAttachment +
            ", leader='" + leader + '\'' +
            ", designatedMember='" + designatedMember + '\'' +
            ", detailList=" + detailList +
            '}';
    }

    /**
     * One field of the template: its name, its property type (always "varchar" from the edit
     * screen) and whether it is required (1) or not (0).
     */
    public static class DetailListBean {
        /**
         * displayName : 今日工作
         * propertyType : varchar
         * isRequired : 1
         */

        private String displayName;
        private String propertyType;
        private int isRequired;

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

        public int getIsRequired() {
            return isRequired;
        }

        public void setIsRequired(int isRequired) {
            this.isRequired = isRequired;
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
