/*
 * Models an attendance-setting response and lets Android pass it between components as a Parcel.
 * The outer bean holds a status flag, code, message and total plus one DataBean. DataBean holds
 * the setting values, one WeekBean with a text value per weekday, and a list of DatesBean entries.
 * Each of the four classes writes its fields in a fixed order in writeToParcel and reads them back
 * in the same order in its Parcel constructor, which is reached through its CREATOR. The outer
 * bean writes DataBean, and DataBean writes WeekBean and the dates list, so a parcel nests three
 * levels deep.
 */
package com.mivator.performance.model.entity.attendance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are filled through the setters or by the Parcel constructor. Before that, strings and
 * data are null, status is false and total is 0.
 */
public class AttendanceSettingBean implements Parcelable {

    private boolean status;
    private String code;
    private String message;
    private int total;
    /**
     * May be null: writeParcelable then records a null marker and readParcelable returns null, so
     * the round trip keeps the null.
     */
    private DataBean data;


    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Zero tells the framework that no field holds a file descriptor; every field here is a
     * primitive, a string or a nested Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order status, code, message, total, data is a contract with the Parcel
     * constructor. Adding, removing or reordering a field on one side only shifts every later read
     * and yields wrong values or an exception.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as one byte: 1 for true, 0 for false.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeString(this.code);
        dest.writeString(this.message);
        dest.writeInt(this.total);
        // flags is passed through so the nested object sees the same write context as its parent.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this
     * no-argument one keeps new AttendanceSettingBean() available.
     */
    public AttendanceSettingBean() {
    }

    /**
     * Mirrors writeToParcel exactly: one byte, two strings, one int, then the nested DataBean.
     */
    protected AttendanceSettingBean(Parcel in) {
        // Any non-zero byte reads as true, so only 0 gives false.
        this.status = in.readByte() != 0;
        this.code = in.readString();
        this.message = in.readString();
        this.total = in.readInt();
        // readParcelable reads the class name that writeParcelable stored and then uses that
        // type's CREATOR; DataBean's class loader lets the name be resolved.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Parcel finds this public static field by the name CREATOR to rebuild the bean, so renaming
     * it or reducing its visibility breaks unparcelling.
     */
    public static final Parcelable.Creator<AttendanceSettingBean> CREATOR = new Parcelable.Creator<AttendanceSettingBean>() {
        @Override
        public AttendanceSettingBean createFromParcel(Parcel source) {
            return new AttendanceSettingBean(source);
        }

        // Returns an array of the requested length with every slot null; the framework uses it
        // when it unparcels arrays of this bean.
        @Override
        public AttendanceSettingBean[] newArray(int size) {
            return new AttendanceSettingBean[size];
        }
    };

    /**
     * Setting values of one record: identifiers and ints, begin, end and break times kept as
     * strings, a nested WeekBean and a list of DatesBean. Nothing here parses or validates the
     * strings.
     */
    public static class DataBean implements Parcelable {

        private int id;
        private String createTime;
        private int status;
        private String comments;
        private int isDel;
        private String asMOrgId;
        private String asMUserId;
        private String asBeginTime;
        private String asEndTime;
        private String asIsNoonBreak;
        private String asBreakBeginTime;
        private String asBreakEndTime;
        private String asAutoRest;
        /**
         * Primitive ints default to 0 when never set, so a 0 here cannot be told apart from a
         * missing value.
         */
        private int asWeekId;
        private int asBufferTime;
        private String isLack;
        private WeekBean week;
        /**
         * Stays null until setDates is called. After a Parcel round trip it is never null, because
         * the Parcel constructor always allocates a list.
         */
        private List<DatesBean> dates;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public String getAsMOrgId() {
            return asMOrgId;
        }

        public void setAsMOrgId(String asMOrgId) {
            this.asMOrgId = asMOrgId;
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

        public String getAsIsNoonBreak() {
            return asIsNoonBreak;
        }

        public void setAsIsNoonBreak(String asIsNoonBreak) {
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

        public String getAsAutoRest() {
            return asAutoRest;
        }

        public void setAsAutoRest(String asAutoRest) {
            this.asAutoRest = asAutoRest;
        }

        public int getAsWeekId() {
            return asWeekId;
        }

        public void setAsWeekId(int asWeekId) {
            this.asWeekId = asWeekId;
        }

        public int getAsBufferTime() {
            return asBufferTime;
        }

        public void setAsBufferTime(int asBufferTime) {
            this.asBufferTime = asBufferTime;
        }

        public String getIsLack() {
            return isLack;
        }

        public void setIsLack(String isLack) {
            this.isLack = isLack;
        }

        public WeekBean getWeek() {
            return week;
        }

        public void setWeek(WeekBean week) {
            this.week = week;
        }

        /**
         * Returns the stored list itself, so changes the caller makes alter this bean.
         */
        public List<DatesBean> getDates() {
            return dates;
        }

        public void setDates(List<DatesBean> dates) {
            this.dates = dates;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the sixteen scalar fields in declaration order, then week and dates; the Parcel
         * constructor must read the same types in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.createTime);
            dest.writeInt(this.status);
            dest.writeString(this.comments);
            dest.writeInt(this.isDel);
            dest.writeString(this.asMOrgId);
            dest.writeString(this.asMUserId);
            dest.writeString(this.asBeginTime);
            dest.writeString(this.asEndTime);
            dest.writeString(this.asIsNoonBreak);
            dest.writeString(this.asBreakBeginTime);
            dest.writeString(this.asBreakEndTime);
            dest.writeString(this.asAutoRest);
            dest.writeInt(this.asWeekId);
            dest.writeInt(this.asBufferTime);
            dest.writeString(this.isLack);
            dest.writeParcelable(this.week, flags);
            // writeList stores the size and then each element with a type tag; a null list is
            // written as size -1.
            dest.writeList(this.dates);
        }

        /**
         * Kept explicit because the Parcel constructor would otherwise remove the default one.
         */
        public DataBean() {
        }

        /**
         * Reads back in the written order: int, string, int, string, int, then eight strings, two
         * ints, a string, the WeekBean and the list.
         */
        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.createTime = in.readString();
            this.status = in.readInt();
            this.comments = in.readString();
            this.isDel = in.readInt();
            this.asMOrgId = in.readString();
            this.asMUserId = in.readString();
            this.asBeginTime = in.readString();
            this.asEndTime = in.readString();
            this.asIsNoonBreak = in.readString();
            this.asBreakBeginTime = in.readString();
            this.asBreakEndTime = in.readString();
            this.asAutoRest = in.readString();
            this.asWeekId = in.readInt();
            this.asBufferTime = in.readInt();
            this.isLack = in.readString();
            this.week = in.readParcelable(WeekBean.class.getClassLoader());
            // readList only appends to an existing list, so one is created first. If the writer's
            // list was null, the size read is -1, nothing is appended and dates comes back empty
            // rather than null. A written list of two DatesBean comes back as a new ArrayList of
            // two.
            this.dates = new ArrayList<DatesBean>();
            // DatesBean's class loader is needed to resolve the type tag stored with each element.
            in.readList(this.dates, DatesBean.class.getClassLoader());
        }

        /**
         * Used by readParcelable in the outer bean's Parcel constructor to rebuild this nested
         * object.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Record identifiers plus one text value per weekday from Monday to Sunday; the strings
         * are stored as received and are not interpreted here.
         */
        public static class WeekBean implements Parcelable {

            private int id;
            private String createTime;
            private int status;
            private int isDel;
            private String aswMOrgId;
            private String aswMUserId;
            private String aswMondayWork;
            private String aswTuesdayWork;
            private String aswWednesdayWork;
            private String aswThursdayWork;
            private String aswFridayWork;
            private String aswSaturdayWork;
            private String aswSundayWork;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getIsDel() {
                return isDel;
            }

            public void setIsDel(int isDel) {
                this.isDel = isDel;
            }

            public String getAswMOrgId() {
                return aswMOrgId;
            }

            public void setAswMOrgId(String aswMOrgId) {
                this.aswMOrgId = aswMOrgId;
            }

            public String getAswMUserId() {
                return aswMUserId;
            }

            public void setAswMUserId(String aswMUserId) {
                this.aswMUserId = aswMUserId;
            }

            public String getAswMondayWork() {
                return aswMondayWork;
            }

            public void setAswMondayWork(String aswMondayWork) {
                this.aswMondayWork = aswMondayWork;
            }

            public String getAswTuesdayWork() {
                return aswTuesdayWork;
            }

            public void setAswTuesdayWork(String aswTuesdayWork) {
                this.aswTuesdayWork = aswTuesdayWork;
            }

            public String getAswWednesdayWork() {
                return aswWednesdayWork;
            }

            public void setAswWednesdayWork(String aswWednesdayWork) {
                this.aswWednesdayWork = aswWednesdayWork;
            }

            public String getAswThursdayWork() {
                return aswThursdayWork;
            }

            public void setAswThursdayWork(String aswThursdayWork) {
                this.aswThursdayWork = aswThursdayWork;
            }

            public String getAswFridayWork() {
                return aswFridayWork;
            }

            public void setAswFridayWork(String aswFridayWork) {
                this.aswFridayWork = aswFridayWork;
            }

            public String getAswSaturdayWork() {
                return aswSaturdayWork;
            }

            public void setAswSaturdayWork(String aswSaturdayWork) {
                this.aswSaturdayWork = aswSaturdayWork;
            }

            public String getAswSundayWork() {
                return aswSundayWork;
            }

            public void setAswSundayWork(String aswSundayWork) {
                this.aswSundayWork = aswSundayWork;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes id, createTime, status and isDel, then nine strings: the two identifiers and
             * the seven weekday values from Monday to Sunday. The Parcel constructor reads them in
             * exactly this order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.createTime);
                dest.writeInt(this.status);
                dest.writeInt(this.isDel);
                dest.writeString(this.aswMOrgId);
                dest.writeString(this.aswMUserId);
                dest.writeString(this.aswMondayWork);
                dest.writeString(this.aswTuesdayWork);
                dest.writeString(this.aswWednesdayWork);
                dest.writeString(this.aswThursdayWork);
                dest.writeString(this.aswFridayWork);
                dest.writeString(this.aswSaturdayWork);
                dest.writeString(this.aswSundayWork);
            }

            /**
             * Kept explicit because the Parcel constructor would otherwise remove the default one.
             */
            public WeekBean() {
            }

            /**
             * Swapping two weekday reads would not fail, since both are strings, but would
             * silently move one day's value to another day; keep the Monday-to-Sunday order
             * identical to writeToParcel.
             */
            protected WeekBean(Parcel in) {
                this.id = in.readInt();
                this.createTime = in.readString();
                this.status = in.readInt();
                this.isDel = in.readInt();
                this.aswMOrgId = in.readString();
                this.aswMUserId = in.readString();
                this.aswMondayWork = in.readString();
                this.aswTuesdayWork = in.readString();
                this.aswWednesdayWork = in.readString();
                this.aswThursdayWork = in.readString();
                this.aswFridayWork = in.readString();
                this.aswSaturdayWork = in.readString();
                this.aswSundayWork = in.readString();
            }

            /**
             * Used by DataBean's Parcel constructor, through readParcelable, to rebuild the week.
             */
            public static final Parcelable.Creator<WeekBean> CREATOR = new Parcelable.Creator<WeekBean>() {
                @Override
                public WeekBean createFromParcel(Parcel source) {
                    return new WeekBean(source);
                }

                @Override
                public WeekBean[] newArray(int size) {
                    return new WeekBean[size];
                }
            };
        }

        /**
         * One entry of DataBean's dates list: record identifiers, a set id, and an attendance type
         * and special date kept as strings.
         */
        public static class DatesBean implements Parcelable {

            private int id;
            private String createTime;
            private int status;
            private int isDel;
            private String assdMOrgId;
            private String assdMUserId;
            private int assdSetId;
            private String assdAttendanceType;
            private String assdSpecialDate;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getIsDel() {
                return isDel;
            }

            public void setIsDel(int isDel) {
                this.isDel = isDel;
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

            public int getAssdSetId() {
                return assdSetId;
            }

            public void setAssdSetId(int assdSetId) {
                this.assdSetId = assdSetId;
            }

            public String getAssdAttendanceType() {
                return assdAttendanceType;
            }

            public void setAssdAttendanceType(String assdAttendanceType) {
                this.assdAttendanceType = assdAttendanceType;
            }

            public String getAssdSpecialDate() {
                return assdSpecialDate;
            }

            public void setAssdSpecialDate(String assdSpecialDate) {
                this.assdSpecialDate = assdSpecialDate;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes nine fields as int, string, int, int, string, string, int, string, string;
             * the Parcel constructor mirrors this sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.createTime);
                dest.writeInt(this.status);
                dest.writeInt(this.isDel);
                dest.writeString(this.assdMOrgId);
                dest.writeString(this.assdMUserId);
                dest.writeInt(this.assdSetId);
                dest.writeString(this.assdAttendanceType);
                dest.writeString(this.assdSpecialDate);
            }

            /**
             * Kept explicit because the Parcel constructor would otherwise remove the default one.
             */
            public DatesBean() {
            }

            /**
             * Must read the same nine types in the same order; reading an int where a string was
             * written misaligns every later field.
             */
            protected DatesBean(Parcel in) {
                this.id = in.readInt();
                this.createTime = in.readString();
                this.status = in.readInt();
                this.isDel = in.readInt();
                this.assdMOrgId = in.readString();
                this.assdMUserId = in.readString();
                this.assdSetId = in.readInt();
                this.assdAttendanceType = in.readString();
                this.assdSpecialDate = in.readString();
            }

            /**
             * Used when DataBean's readList meets an element tagged as DatesBean. writeList
             * handles each element as a Parcelable, so this class must keep implementing
             * Parcelable or writing the list throws.
             */
            public static final Parcelable.Creator<DatesBean> CREATOR = new Parcelable.Creator<DatesBean>() {
                @Override
                public DatesBean createFromParcel(Parcel source) {
                    return new DatesBean(source);
                }

                @Override
                public DatesBean[] newArray(int size) {
                    return new DatesBean[size];
                }
            };
        }
    }
}
