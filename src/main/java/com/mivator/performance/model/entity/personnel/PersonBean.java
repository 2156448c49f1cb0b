package com.mivator.performance.model.entity.personnel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Departments with their users, as listed by the personnel screens and adapters. Only the nested
 * beans are used; they are Parcelable because a list of groups is passed to PersonSeekActivity
 * through getParcelableArrayListExtra.
 */
public class PersonBean {

    /**
     * One department group: its id, its name and its users. Adapters build filtered copies with
     * the setters.
     */
    public static class DataBean implements Parcelable {
        private String _id;
        private String name;
        private List<UserBean> user;

        public DataBean() {
        }

        /**
         * Reads in the order writeToParcel writes: _id, name, then the typed user list.
         */
        protected DataBean(Parcel in) {
            _id = in.readString();
            name = in.readString();
            // Pairs with writeTypedList. A null list written there comes back as null here.
            user = in.createTypedArrayList(UserBean.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<UserBean> getUser() {
            return user;
        }

        public void setUser(List<UserBean> user) {
            this.user = user;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(_id);
            dest.writeString(name);
            dest.writeTypedList(user);
        }

        /**
         * One user of the group. department and superior hold ids. selected is a client-side
         * check mark set by the selection screens.
         */
        public static class UserBean implements Parcelable {
            private String _id;
            private String user_name;
            private String department;
            private String login_name;
            private String superior;
            private boolean selected;

            public UserBean() {
            }

            /**
             * Mirrors writeToParcel: the five strings in order, then selected as a byte.
             */
            protected UserBean(Parcel in) {
                _id = in.readString();
                user_name = in.readString();
                department = in.readString();
                login_name = in.readString();
                superior = in.readString();
                selected = in.readByte() != 0;
            }

            public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
                @Override
                public UserBean createFromParcel(Parcel in) {
                    return new UserBean(in);
                }

                @Override
                public UserBean[] newArray(int size) {
                    return new UserBean[size];
                }
            };

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public String getLogin_name() {
                return login_name;
            }

            public void setLogin_name(String login_name) {
                this.login_name = login_name;
            }

            public String getSuperior() {
                return superior;
            }

            public void setSuperior(String superior) {
                this.superior = superior;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(_id);
                dest.writeString(user_name);
                dest.writeString(department);
                dest.writeString(login_name);
                dest.writeString(superior);
                dest.writeByte((byte) (selected ? 1 : 0));
            }
        }
    }
}
