package com.mivator.performance.model.entity.attendance;

import java.util.List;

/**
 * Response of GET attendanceRecord/findRecordStatus (java attendance API): one entry per day of
 * the requested range with the status of its two check-ins. code "000000" means success.
 */
public class AttendanceCalendarBean {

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
     * One day. recordDate is yyyy-MM-dd; amStatus and pmStatus are status codes as text.
     */
    public static class DataBean {

        private String recordDate;
        private String amStatus;
        private String pmStatus;

        public String getRecordDate() {
            return recordDate;
        }

        public String getAmStatus() {
            return amStatus;
        }

        public String getPmStatus() {
            return pmStatus;
        }
    }
}
