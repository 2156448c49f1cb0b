package com.mivator.performance.model.entity.attendance;

import java.util.List;

/**
 * Response of GET sign/findFoot (java attendance API): the places where sign-ins were made, with
 * how many sign-ins each place has and their ids. code "000000" means success.
 */
public class FootprintBean {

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
     * One place. latitude and longitude are decimal degrees as text; ids is the comma separated
     * list of the sign-in records made there.
     */
    public static class DataBean {

        private String latitude;
        private String longitude;
        private int count;
        private String ids;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getCount() {
            return count;
        }

        public String getIds() {
            return ids;
        }
    }
}
