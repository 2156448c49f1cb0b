/*
 * Request body for a repeated appeal that has only setters and no getters, so its field names are
 * the JSON keys sent and renaming one changes the request.
 */
package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 * 再次申诉 请求数据类 (appeal/appealAgain, sent as the JSON body)
 */
public class AppealAgainBean {

    private String content;
    /**
     * Holds text values, and nothing here checks whether the list is null or empty.
     */
    private List<String> appeal_performance_grade;
    private String check_performance;
    private String reply_user;

    public void setContent(String content) {
        this.content = content;
    }

    public void setAppeal_performance_grade(List<String> appeal_performance_grade) {
        this.appeal_performance_grade = appeal_performance_grade;
    }

    public void setCheck_performance(String check_performance) {
        this.check_performance = check_performance;
    }

    public void setReply_user(String reply_user) {
        this.reply_user = reply_user;
    }
}
