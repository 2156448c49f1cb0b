package com.mivator.performance.model.entity.attendance;

import java.util.List;

/**
 * Response of GET attendanceRecord/findOrgReport (java attendance API): the employees having one
 * kind of unusual attendance in a period, each with its detail entries. code "000000" means
 * success.
 */
public class FindOrgReportBean {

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
     * One employee: aorrMUserId is the user's id and createBy the company. searchType is the kind
     * of report as text; times counts the occurrences and minutes is already formatted text.
     */
    public static class DataBean {

        private String aorrMUserId;
        private String createBy;
        private String userName;
        private String searchType;
        private int times;
        private String minutes;
        private List<DetailsBean> details;

        public String getAorrMUserId() {
            return aorrMUserId;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getUserName() {
            return userName;
        }

        public String getSearchType() {
            return searchType;
        }

        public int getTimes() {
            return times;
        }

        public String getMinutes() {
            return minutes;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * One occurrence. arrdTime starts with the date as yyyy-MM-dd; arrdDifference is either
         * a duration text or, for missing punches, two 0/1 flags (start, end).
         */
        public static class DetailsBean {

            private String arrdTime;
            private String arrdDifference;

            public String getArrdTime() {
                return arrdTime;
            }

            public String getArrdDifference() {
                return arrdDifference;
            }
        }
    }
}
