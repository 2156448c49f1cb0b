package com.mivator.performance.model.entity.journal;

import java.util.List;

/**
 * 描述  新增日志（dailyForm/insertForm）传递的参数：所用模板、附件、各字段内容、创建人和抄送人
 * (sent by WriteJournalDetailActivity)
 */
public class SubmissionJournalBean {

    /**
     * templateId : 5778c639c23ae70bc3e5c218
     * attachment : a.jpg,b.jpg
     * createUser : 5778c639c23ae70bc3e5c218
     * createBy : 5778c639c23ae70bc3e5c218
     * itemList : [{"detailId":"5778c639c23ae70bc3e5c218","content":"今日完成"}]
     * ccUserIds : 5778c639c23ae70bc3e5c218,5778c639c23ae70bc3e5c219
     */

    private String templateId;
    /**
     * Server file names joined with commas.
     */
    private String attachment;
    private String createUser;
    private String createBy;
    private List<ItemListBean> itemList;
    /**
     * The ids of the persons picked to copy the journal to, joined with commas ("" for none).
     */
    private String ccUserIds;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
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

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public String getCcUserIds() {
        return ccUserIds;
    }

    public void setCcUserIds(String ccUserIds) {
        this.ccUserIds = ccUserIds;
    }

    /**
     * One filled-in field: the ID of the template field (detailId) and the text typed for it.
     */
    public static class ItemListBean {
        /**
         * detailId : 5778c639c23ae70bc3e5c218
         * content : 今日完成
         */

        private String detailId;
        private String content;

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
