package com.mivator.performance.model.entity.journal;

import java.util.List;

/**
 * 描述  修改日志（dailyForm/updateForm）传递的参数：日志ID、附件、各字段内容和修改人
 */
public class EditJournalBean {

    /**
     * id : 5778c639c23ae70bc3e5c218
     * attachment : a.jpg,b.jpg
     * modifyUser : 5778c639c23ae70bc3e5c218
     * createBy : 5778c639c23ae70bc3e5c218
     * itemList : [{"id":"5778c639c23ae70bc3e5c218","content":"今日完成"}]
     */

    private String id;
    /**
     * Server file names joined with commas, "" when there is none.
     */
    private String attachment;
    private String modifyUser;
    private String createBy;
    private List<ItemListBean> itemList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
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

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * One edited field of the journal: the item ID and its new content.
     */
    public static class ItemListBean {
        /**
         * id : 5778c639c23ae70bc3e5c218
         * content : 今日完成
         */

        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
