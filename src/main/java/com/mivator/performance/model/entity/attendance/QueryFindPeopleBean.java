package com.mivator.performance.model.entity.attendance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Response of GET attendanceSet/findPeople (java attendance API): the people assigned to attendance.
 * code "000000" means success. The whole bean is passed to the person setting screen as a
 * Parcelable; writeToParcel and the Parcel constructor must keep the same field order.
 */
public class QueryFindPeopleBean implements Parcelable {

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.message);
        dest.writeTypedList(this.data);
    }

    public QueryFindPeopleBean() {
    }

    protected QueryFindPeopleBean(Parcel in) {
        this.code = in.readString();
        this.message = in.readString();
        // A null list written by writeTypedList comes back as null.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Parcelable.Creator<QueryFindPeopleBean> CREATOR = new Parcelable.Creator<QueryFindPeopleBean>() {
        @Override
        public QueryFindPeopleBean createFromParcel(Parcel source) {
            return new QueryFindPeopleBean(source);
        }

        @Override
        public QueryFindPeopleBean[] newArray(int size) {
            return new QueryFindPeopleBean[size];
        }
    };

    /**
     * One assigned person: asspMUserId is the user's id, asspUserName the name shown.
     */
    public static class DataBean implements Parcelable {

        private String asspMUserId;
        private String asspUserName;

        public String getAsspMUserId() {
            return asspMUserId;
        }

        public String getAsspUserName() {
            return asspUserName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.asspMUserId);
            dest.writeString(this.asspUserName);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.asspMUserId = in.readString();
            this.asspUserName = in.readString();
        }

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
    }
}
