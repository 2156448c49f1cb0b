/*
 * Request body for a new interview record, filled only through setters and with no getters, so the
 * field names are the JSON keys sent. A caller combines the chosen template, the selected check
 * (person, score and check text) and the content entered for each template field.
 */
package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 * 新建面谈（interview/insertForm）传递的参数
 */
public class CreateInterviewParamBean {

    private String templateId;
    /**
     * createBy is the company id, as in the interview list query.
     */
    private String createBy;
    private String createUser;
    /**
     * The chosen check's score as text, e.g. "85.5".
     */
    private String score;
    private String personName;
    private String performanceInfo;
    /**
     * One entry per template field that was filled in; each entry pairs a template field's id with
     * the entered text.
     */
    private List<ItemListBean> itemList;
    /**
     * Comma-separated ids of the copy-to users.
     */
    private String ccUserIds;
    /**
     * Comma-separated server paths of the uploaded photos.
     */
    private String attachment;

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPerformanceInfo(String performanceInfo) {
        this.performanceInfo = performanceInfo;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setCcUserIds(String ccUserIds) {
        this.ccUserIds = ccUserIds;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    /**
     * Content entered for one template field, identified by the field's id.
     */
    public static class ItemListBean {

        /**
         * Carries the id of a template field, so that the text in content is stored against that
         * field.
         */
        private String detailId;
        private String content;

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
