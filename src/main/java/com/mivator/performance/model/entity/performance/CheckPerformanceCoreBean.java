/*
 * Holds an id string and a content string behind plain getters and setters. Both stay null until
 * they are set.
 */
package com.mivator.performance.model.entity.performance;

/**
 *  考核表内核型 数据类
 */

public class CheckPerformanceCoreBean {
    private String _id;
    private String content;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
