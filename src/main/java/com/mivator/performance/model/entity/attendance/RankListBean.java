package com.mivator.performance.model.entity.attendance;

import java.util.List;

/**
 * Response of GET attendanceRecord/findRank (java attendance API): the early, late or hard-working
 * ranking of a period. code "000000" means success.
 */
public class RankListBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One ranked user. recordTime is a full timestamp as text; duration is in hours; userIcon
     * is a path relative to the show endpoint.
     */
    public static class DataBean {

        private String userId;
        private String userName;
        private String userIcon;
        private String recordTime;
        private double duration;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public double getDuration() {
            return duration;
        }
    }
}
