package com.mivator.performance.model.entity.attendance;

import java.util.List;

/**
 * Response of GET attendanceRecord/findReport (java attendance API): one user's monthly report,
 * one entry per kind of record with its count and the days concerned. code "000000" means
 * success.
 */
public class MonthReportBean {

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

    public static class DataBean {

        /** The kind, e.g. 迟到. */
        private String name;
        private int times;
        private List<DetailsBean> details;

        public String getName() {
            return name;
        }

        public int getTimes() {
            return times;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * One day; recordDate starts with yyyy-MM-dd.
         */
        public static class DetailsBean {

            private String recordDate;

            public String getRecordDate() {
                return recordDate;
            }
        }
    }
}
