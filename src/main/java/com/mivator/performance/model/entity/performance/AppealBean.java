/*
 * Holds an appeal_user string, a check_performance string, a content string and a list of grade
 * strings. There is no constructor apart from the default, so every field is null until its setter
 * runs.
 */
package com.mivator.performance.model.entity.performance;

import java.util.List;

/**
 *  申诉数据类
 */
public class AppealBean {
    private String appeal_user;
    private String check_performance;
    private String content;

    public String getAppeal_user() {
        return appeal_user;
    }

    public void setAppeal_user(String appeal_user) {
        this.appeal_user = appeal_user;
    }

    public String getCheck_performance() {
        return check_performance;
    }

    public void setCheck_performance(String check_performance) {
        this.check_performance = check_performance;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list rather than a copy, so a caller editing it changes this object
     * directly.
     */
    public List<String> getAppeal_performance_grade() {
        return appeal_performance_grade;
    }

    public void setAppeal_performance_grade(List<String> appeal_performance_grade) {
        this.appeal_performance_grade = appeal_performance_grade;
    }

    private List<String> appeal_performance_grade;
}
