/*
 * Request body for saving an edited interview record: the record id, the creating and modifying
 * users, the photo paths, and one entry per record item. Callers fill it through setters. Only the
 * item list and each item's content, titleName and isRequired can be read back, so code can
 * inspect the items after building them and before sending.
 */
package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 * 修改面谈记录（interview/updateForm）传递的参数
 */
public class UpdateInterviewDetailParamBean {

    private String id;
    private String createBy;
    private String modifyUser;
    /**
     * Comma-separated server paths of the photos.
     */
    private String attachment;
    /**
     * Null until setItemList is called; getItemList returns this same list, so items edited
     * through it change what is sent.
     */
    private List<ItemListBean> itemList;

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * One item of the record. titleName and isRequired (1 = required) are copied from the record
     * so that an empty required item can be named before saving.
     */
    public static class ItemListBean {

        private String id;
        private String content;
        private String titleName;
        /**
         * An int defaults to 0, so an item whose setIsRequired is never called counts as not
         * required.
         */
        private int isRequired;

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public int getIsRequired() {
            return isRequired;
        }

        public void setIsRequired(int isRequired) {
            this.isRequired = isRequired;
        }
    }
}
