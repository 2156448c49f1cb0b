package com.mivator.performance.model.entity.attendance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Response of GET sign/findRecord (java attendance API): the sign-in records of a user or of the
 * given record ids. code "000000" means success.
 */
public class SignInRecordBean {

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
     * One sign-in. asrSignTime is a full timestamp as text; asrFilePath and asrMinFilePath are
     * comma separated photo and thumbnail paths; latitude and longitude are decimal degrees as text.
     * Passed to the detail screen as a Parcelable; writeToParcel and the Parcel constructor must
     * keep the same field order.
     */
    public static class DataBean implements Parcelable {

        private String asrSignTime;
        private String asrAddress;
        private String asrLatitude;
        private String asrLongitude;
        private String comments;
        private String asrFilePath;
        private String asrMinFilePath;

        public String getAsrSignTime() {
            return asrSignTime;
        }

        public String getAsrAddress() {
            return asrAddress;
        }

        public String getAsrLatitude() {
            return asrLatitude;
        }

        public String getAsrLongitude() {
            return asrLongitude;
        }

        public String getComments() {
            return comments;
        }

        public String getAsrFilePath() {
            return asrFilePath;
        }

        public String getAsrMinFilePath() {
            return asrMinFilePath;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.asrSignTime);
            dest.writeString(this.asrAddress);
            dest.writeString(this.asrLatitude);
            dest.writeString(this.asrLongitude);
            dest.writeString(this.comments);
            dest.writeString(this.asrFilePath);
            dest.writeString(this.asrMinFilePath);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.asrSignTime = in.readString();
            this.asrAddress = in.readString();
            this.asrLatitude = in.readString();
            this.asrLongitude = in.readString();
            this.comments = in.readString();
            this.asrFilePath = in.readString();
            this.asrMinFilePath = in.readString();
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
