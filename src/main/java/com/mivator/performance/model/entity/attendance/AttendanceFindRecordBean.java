package com.mivator.performance.model.entity.attendance;

import java.util.List;

/**
 * Response of GET attendanceRecord/findRecord (java attendance API): the attendance record of one
 * user for one day, with its start (am) and end (pm) check-ins and any halfway check-ins. code
 * "000000" means success, "000002" that there is no record.
 */
public class AttendanceFindRecordBean {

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
     * The day's record. Status, lock, day-type and flag values are codes as text. Times are full
     * timestamps as text (yyyy-MM-dd HH:mm:ss), except arEndTime1, which is the end time already
     * formatted for display. The make-up statuses and order ids are numbers.
     */
    public static class DataBean {

        private String isRest;
        private String isSpecialPerson;
        private String dayType;
        private String arStartStatus;
        private String arStartTime;
        private String arStartAddress;
        private String arStartComments;
        private String arStartFacePath;
        private String arStartMinFacePath;
        private String arStartFilePath;
        private String arStartMinFilePath;
        private String amLock;
        private int amMakeUpStatus;
        private int amOrderId;
        private String arEndStatus;
        private String arEndTime;
        private String arEndTime1;
        private String arEndAddress;
        private String arEndComments;
        private String arEndFacePath;
        private String arEndMinFacePath;
        private String arEndFilePath;
        private String arEndMinFilePath;
        private String pmLock;
        private int pmMakeUpStatus;
        private int pmOrderId;
        private List<HalfWaysBean> halfWays;

        public String getIsRest() {
            return isRest;
        }

        public String getIsSpecialPerson() {
            return isSpecialPerson;
        }

        public String getDayType() {
            return dayType;
        }

        public String getArStartStatus() {
            return arStartStatus;
        }

        public String getArStartTime() {
            return arStartTime;
        }

        public String getArStartAddress() {
            return arStartAddress;
        }

        public String getArStartComments() {
            return arStartComments;
        }

        public String getArStartFacePath() {
            return arStartFacePath;
        }

        public String getArStartMinFacePath() {
            return arStartMinFacePath;
        }

        public String getArStartFilePath() {
            return arStartFilePath;
        }

        public String getArStartMinFilePath() {
            return arStartMinFilePath;
        }

        public String getAmLock() {
            return amLock;
        }

        public int getAmMakeUpStatus() {
            return amMakeUpStatus;
        }

        public int getAmOrderId() {
            return amOrderId;
        }

        public String getArEndStatus() {
            return arEndStatus;
        }

        public String getArEndTime() {
            return arEndTime;
        }

        public String getArEndTime1() {
            return arEndTime1;
        }

        public String getArEndAddress() {
            return arEndAddress;
        }

        public String getArEndComments() {
            return arEndComments;
        }

        public String getArEndFacePath() {
            return arEndFacePath;
        }

        public String getArEndMinFacePath() {
            return arEndMinFacePath;
        }

        public String getArEndFilePath() {
            return arEndFilePath;
        }

        public String getArEndMinFilePath() {
            return arEndMinFilePath;
        }

        public String getPmLock() {
            return pmLock;
        }

        public int getPmMakeUpStatus() {
            return pmMakeUpStatus;
        }

        public int getPmOrderId() {
            return pmOrderId;
        }

        public List<HalfWaysBean> getHalfWays() {
            return halfWays;
        }

        /**
         * One halfway check-in. arhRecordTime is a full timestamp as text.
         */
        public static class HalfWaysBean {

            private String arhRecordTime;
            private String arhAddress;

            public String getArhRecordTime() {
                return arhRecordTime;
            }

            public String getArhAddress() {
                return arhAddress;
            }
        }
    }
}
