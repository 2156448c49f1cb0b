/*
 * Event object that carries the check picked for an interview; the poster sets all three values in
 * the constructor and subscribers can only read them.
 */
package com.mivator.performance.model.entity.performance;

/**
 * EventBus 消息：选中了面谈用的绩效考核（被考核人姓名、得分、考核时间）
 */
public class GetPerformanceInfoMessage {

    private String name;
    /**
     * Kept as a number here, while the interview request takes the score as text, so it must be
     * converted before sending.
     */
    private double score;
    private String time;

    public GetPerformanceInfoMessage(String name, double score, String time) {
        this.name = name;
        this.score = score;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public double getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }
}
