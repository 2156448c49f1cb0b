/*
 * Holds one mutable set of settings values: an outer bean with strings, two ints and a boolean,
 * plus a nested WeekDataBean with one int per weekday and a list of nested DateDataBean entries.
 * Each of the three classes can be built with a no-argument constructor and then filled through
 * setters, or with a constructor that fills every field at once. All of them expose plain getters
 * and setters with no checks or conversion. Values given as times or dates are kept as strings
 * exactly as passed, and the nested object and list are held by reference, so the caller and this
 * bean share them.
 */
package com.mivator.performance.model.entity.attendance;

import java.util.ArrayList;

public class AttendanceTimeSettingParamBean {

    private String createBy;
    private String asMOrgId;
    private String id;
    private String asMUserId;
    /**
     * This boolean is read through isUpdateDates rather than a get-prefixed accessor, following
     * the JavaBeans convention for boolean properties; the no-argument constructor leaves it
     * false.
     */
    private boolean updateDates;
    /**
     * Begin and end values are plain strings; nothing here parses them or checks that the begin
     * value comes before the end value.
     */
    private String asBeginTime;
    private String asEndTime;
    /**
     * Stored as an int rather than a boolean, so any integer is kept as given; the no-argument
     * constructor leaves it 0.
     */
    private int asIsNoonBreak;
    private String asBreakBeginTime;

    public boolean isUpdateDates() {
        return updateDates;
    }

    public void setUpdateDates(boolean updateDates) {
        this.updateDates = updateDates;
    }

    private String asBreakEndTime;
    private int asAutoRest;
    private String asBufferTime;
    /**
     * Both nested values default to null under the no-argument constructor, so code reading
     * getWeek or getDates must set them first or handle null.
     */
    private WeekDataBean week;
    private ArrayList<DateDataBean> dates;


    /**
     * Leaves every String and nested reference null, both ints 0 and updateDates false; the fields
     * are then filled through the setters.
     */
    public AttendanceTimeSettingParamBean(){}

    /**
     * Fills all fourteen fields in one call; most parameters are Strings sitting next to each
     * other, so swapped arguments still compile, and the order to follow is the one in this
     * signature.
     */
    public AttendanceTimeSettingParamBean(String createBy, String asMOrgId, String id, String asMUserId, boolean updateDates, String asBeginTime, String asEndTime, int asIsNoonBreak, String asBreakBeginTime, String asBreakEndTime, int asAutoRest, String asBufferTime, WeekDataBean week, ArrayList<DateDataBean> dates) {
        this.createBy = createBy;
        this.asMOrgId = asMOrgId;
        this.id = id;
        this.asMUserId = asMUserId;
        this.updateDates = updateDates;
        this.asBeginTime = asBeginTime;
        this.asEndTime = asEndTime;
        this.asIsNoonBreak = asIsNoonBreak;
        this.asBreakBeginTime = asBreakBeginTime;
        this.asBreakEndTime = asBreakEndTime;
        this.asAutoRest = asAutoRest;
        this.asBufferTime = asBufferTime;
        // The week object and the dates list are stored by reference, not copied, so later changes
        // made through the caller's objects show up here too.
        this.week = week;
        this.dates = dates;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public WeekDataBean getWeek() {
        return week;
    }

    public void setWeek(WeekDataBean week) {
        this.week = week;
    }

    public String getAsMOrgId() {
        return asMOrgId;
    }

    public void setAsMOrgId(String asMOrgId) {
        this.asMOrgId = asMOrgId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAsMUserId() {
        return asMUserId;
    }

    public void setAsMUserId(String asMUserId) {
        this.asMUserId = asMUserId;
    }

    public String getAsBeginTime() {
        return asBeginTime;
    }

    public void setAsBeginTime(String asBeginTime) {
        this.asBeginTime = asBeginTime;
    }

    public String getAsEndTime() {
        return asEndTime;
    }

    public void setAsEndTime(String asEndTime) {
        this.asEndTime = asEndTime;
    }

    public int getAsIsNoonBreak() {
        return asIsNoonBreak;
    }

    public void setAsIsNoonBreak(int asIsNoonBreak) {
        this.asIsNoonBreak = asIsNoonBreak;
    }

    public String getAsBreakBeginTime() {
        return asBreakBeginTime;
    }

    public void setAsBreakBeginTime(String asBreakBeginTime) {
        this.asBreakBeginTime = asBreakBeginTime;
    }

    public String getAsBreakEndTime() {
        return asBreakEndTime;
    }

    public void setAsBreakEndTime(String asBreakEndTime) {
        this.asBreakEndTime = asBreakEndTime;
    }

    public int getAsAutoRest() {
        return asAutoRest;
    }

    public void setAsAutoRest(int asAutoRest) {
        this.asAutoRest = asAutoRest;
    }

    public String getAsBufferTime() {
        return asBufferTime;
    }

    public void setAsBufferTime(String asBufferTime) {
        this.asBufferTime = asBufferTime;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean's dates.
     */
    public ArrayList<DateDataBean> getDates() {
        return dates;
    }

    /**
     * Replaces the reference only; the passed list is not copied, and passing null makes getDates
     * return null.
     */
    public void setDates(ArrayList<DateDataBean> dates) {
        this.dates = dates;
    }

    /**
     * Per-weekday values for one id, org and user; each day is an int stored without range checks,
     * and the no-argument constructor leaves every day at 0.
     */
    public static class WeekDataBean {

        private String id;
        private String asMOrgId;
        private String aswMUserId;
        private int aswMondayWork;
        private int aswTuesdayWork;
        private int aswWednesdayWork;
        private int aswThursdayWork;
        private int aswFridayWork;
        private int aswSaturdayWork;
        private int aswSundayWork;


        public WeekDataBean(){}

        /**
         * Takes the seven day values in Monday-to-Sunday order after the three String identifiers;
         * all seven are ints, so a shifted argument compiles unnoticed.
         */
        public WeekDataBean(String id, String asMOrgId, String aswMUserId, int aswMondayWork, int aswTuesdayWork, int aswWednesdayWork, int aswThursdayWork, int aswFridayWork, int aswSaturdayWork, int aswSundayWork) {
            this.id = id;
            this.asMOrgId = asMOrgId;
            this.aswMUserId = aswMUserId;
            this.aswMondayWork = aswMondayWork;
            this.aswTuesdayWork = aswTuesdayWork;
            this.aswWednesdayWork = aswWednesdayWork;
            this.aswThursdayWork = aswThursdayWork;
            this.aswFridayWork = aswFridayWork;
            this.aswSaturdayWork = aswSaturdayWork;
            this.aswSundayWork = aswSundayWork;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAsMOrgId() {
            return asMOrgId;
        }

        public void setAsMOrgId(String asMOrgId) {
            this.asMOrgId = asMOrgId;
        }

        public String getAswMUserId() {
            return aswMUserId;
        }

        public void setAswMUserId(String aswMUserId) {
            this.aswMUserId = aswMUserId;
        }

        public int getAswMondayWork() {
            return aswMondayWork;
        }

        public void setAswMondayWork(int aswMondayWork) {
            this.aswMondayWork = aswMondayWork;
        }

        public int getAswTuesdayWork() {
            return aswTuesdayWork;
        }

        public void setAswTuesdayWork(int aswTuesdayWork) {
            this.aswTuesdayWork = aswTuesdayWork;
        }

        public int getAswWednesdayWork() {
            return aswWednesdayWork;
        }

        public void setAswWednesdayWork(int aswWednesdayWork) {
            this.aswWednesdayWork = aswWednesdayWork;
        }

        public int getAswThursdayWork() {
            return aswThursdayWork;
        }

        public void setAswThursdayWork(int aswThursdayWork) {
            this.aswThursdayWork = aswThursdayWork;
        }

        public int getAswFridayWork() {
            return aswFridayWork;
        }

        public void setAswFridayWork(int aswFridayWork) {
            this.aswFridayWork = aswFridayWork;
        }

        public int getAswSaturdayWork() {
            return aswSaturdayWork;
        }

        public void setAswSaturdayWork(int aswSaturdayWork) {
            this.aswSaturdayWork = aswSaturdayWork;
        }

        public int getAswSundayWork() {
            return aswSundayWork;
        }

        public void setAswSundayWork(int aswSundayWork) {
            this.aswSundayWork = aswSundayWork;
        }
    }

    /**
     * One entry of the outer dates list, pairing an int type with a date kept as a String; nothing
     * here parses the date or checks the type value.
     */
    public static class DateDataBean {

        private String assdMOrgId;
        private String assdMUserId;
        private int assdAttendanceType;
        private String assdSpecialDate;


        public DateDataBean(){}

        /**
         * Argument order is org, user, type, date; the two leading Strings can be swapped without
         * a compile error.
         */
        public DateDataBean(String assdMOrgId, String assdMUserId, int assdAttendanceType, String assdSpecialDate) {
            this.assdMOrgId = assdMOrgId;
            this.assdMUserId = assdMUserId;
            this.assdAttendanceType = assdAttendanceType;
            this.assdSpecialDate = assdSpecialDate;
        }

        public String getAssdMOrgId() {
            return assdMOrgId;
        }

        public void setAssdMOrgId(String assdMOrgId) {
            this.assdMOrgId = assdMOrgId;
        }

        public String getAssdMUserId() {
            return assdMUserId;
        }

        public void setAssdMUserId(String assdMUserId) {
            this.assdMUserId = assdMUserId;
        }

        public int getAssdAttendanceType() {
            return assdAttendanceType;
        }

        public void setAssdAttendanceType(int assdAttendanceType) {
            this.assdAttendanceType = assdAttendanceType;
        }

        public String getAssdSpecialDate() {
            return assdSpecialDate;
        }

        public void setAssdSpecialDate(String assdSpecialDate) {
            this.assdSpecialDate = assdSpecialDate;
        }
    }
}
