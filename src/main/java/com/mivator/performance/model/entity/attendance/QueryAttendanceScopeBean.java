package com.mivator.performance.model.entity.attendance;

/**
 * Response of GET attendanceSet/findPlace (java attendance API): the place and radius within
 * which check-in is allowed. code "000000" means success.
 */
public class QueryAttendanceScopeBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * id is 0 when no place has been set yet. aspRange is the radius in meters; latitude and
     * longitude are decimal degrees as text.
     */
    public static class DataBean {

        private int id;
        private String aspAddress;
        private String aspLatitude;
        private String aspLongitude;
        private double aspRange;

        public int getId() {
            return id;
        }

        public String getAspAddress() {
            return aspAddress;
        }

        public String getAspLatitude() {
            return aspLatitude;
        }

        public String getAspLongitude() {
            return aspLongitude;
        }

        public double getAspRange() {
            return aspRange;
        }
    }
}
