package com.mivator.performance.model.entity.attendance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Response of GET attendanceRecord/findUserReport (java attendance API): the attendance statistics
 * of a company for a period, one entry per kind of record. code "000000" means success.
 */
public class FindUserReportBean {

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
     * One kind of record: type is its code as text (sent back to attendanceRecord/findOrgReport),
     * typeName its display name and value the number of occurrences. Passed to the detail screen
     * as a Parcelable; writeToParcel and the Parcel constructor must keep the same field order.
     */
    public static class DataBean implements Parcelable {

        private String type;
        private String typeName;
        private int value;

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getValue() {
            return value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.typeName);
            dest.writeInt(this.value);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.type = in.readString();
            this.typeName = in.readString();
            this.value = in.readInt();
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
