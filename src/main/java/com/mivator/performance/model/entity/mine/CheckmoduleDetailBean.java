/*
 * Holds the response of the module-detail request: a status flag and one DataBean describing a
 * module, its assessors, and its content entries with their gists. DataBean and every bean nested
 * in it implement Parcelable. Each writes its fields to a Parcel in a fixed order and reads them
 * back in that order through its CREATOR. Nested lists go through the child type's own
 * writeToParcel and CREATOR, so parceling one DataBean carries the whole tree. Setters on the
 * nested beans let a module be assembled or changed in memory before it is passed on.
 */
package com.mivator.performance.model.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述  考核模块详情（checkMoudle/find）的返回数据。
 * data is also built and cached on the client while a module is edited, and the cached copies
 * travel between screens as Parcelables.
 */
public class CheckmoduleDetailBean {

    /**
     * status : true
     * data : {"_id":"5a1c...","name":"工作态度","type":"1","belong_to":"57b3...","check_person_type":2,"check_persons":[{"_id":"57b4...","user_name":"李四"}],"content_child":["5a1d..."],"content_sort":[0],"sort_list":[{"_id":"5a1d...","content":"按时完成","grade":"5","core_child":[{"_id":"5a1e...","content":"无拖延"}]}]}
     */

    private boolean status;
    /**
     * Only this part is Parcelable; the wrapper and its status flag are not, so a screen that
     * receives a parcel gets the module without the flag.
     */
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * type is numeric text: "1" assesses persons, other values departments. content_child holds
     * the ids of the content entries, sort_list the entries themselves and content_sort their
     * display order. check_person_type: 1 direct leader, 2 named persons, 4 self-evaluation.
     */
    public static class DataBean implements Parcelable {

        private String _id;
        private String name;
        /**
         * Kept as text although its values are numeric, so a test for persons must compare
         * strings, e.g. "1".equals(type), rather than an int.
         */
        private String type;
        private String belong_to;
        private int check_person_type;
        private List<CheckPersonsBean> check_persons;
        /**
         * content_child, content_sort and sort_list are three separate lists, and nothing in this
         * class keeps them in step, so a change to one is not reflected in the others.
         */
        private List<String> content_child;
        private List<Integer> content_sort;
        private List<SortListBean> sort_list;

        /**
         * Lets client code build a module from scratch; all reference fields start as null and
         * check_person_type as 0 until the setters are called.
         */
        public DataBean() {
        }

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * belong_to has no setter; in the shown code it is filled only from the response or from a
         * parcel.
         */
        public String getBelong_to() {
            return belong_to;
        }

        public int getCheck_person_type() {
            return check_person_type;
        }

        public void setCheck_person_type(int check_person_type) {
            this.check_person_type = check_person_type;
        }

        /**
         * Returns the field itself, not a copy, so adding to or removing from the returned list
         * changes this bean.
         */
        public List<CheckPersonsBean> getCheck_persons() {
            return check_persons;
        }

        public void setCheck_persons(List<CheckPersonsBean> check_persons) {
            this.check_persons = check_persons;
        }

        public List<String> getContent_child() {
            return content_child;
        }

        public void setContent_child(List<String> content_child) {
            this.content_child = content_child;
        }

        public List<Integer> getContent_sort() {
            return content_sort;
        }

        public void setContent_sort(List<Integer> content_sort) {
            this.content_sort = content_sort;
        }

        public List<SortListBean> getSort_list() {
            return sort_list;
        }

        public void setSort_list(List<SortListBean> sort_list) {
            this.sort_list = sort_list;
        }

        /**
         * Reads in the order writeToParcel writes. content_sort is read into a new list with
         * Integer's class loader; a null list comes back empty.
         */
        protected DataBean(Parcel in) {
            _id = in.readString();
            name = in.readString();
            type = in.readString();
            belong_to = in.readString();
            check_person_type = in.readInt();
            // createTypedArrayList returns null when the writer stored a null list, so a missing
            // check_persons comes back as null, unlike content_sort.
            check_persons = in.createTypedArrayList(CheckPersonsBean.CREATOR);
            content_child = in.createStringArrayList();
            // readList appends into a list it is given, which is why the list must exist before
            // the call.
            content_sort = new ArrayList<>();
            // Elements were stored with their type tag, so each comes back as a boxed Integer; the
            // loader only matters for tags that need one.
            in.readList(content_sort, Integer.class.getClassLoader());
            sort_list = in.createTypedArrayList(SortListBean.CREATOR);
        }

        /**
         * Android finds this public static final field by the name CREATOR when it rebuilds the
         * object, so it cannot be renamed.
         */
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

        @Override
        public int describeContents() {
            // Zero because none of the fields holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must stay identical to the Parcel constructor's; inserting a field in
            // one place only shifts every later read and mixes up the values.
            dest.writeString(_id);
            dest.writeString(name);
            dest.writeString(type);
            dest.writeString(belong_to);
            dest.writeInt(check_person_type);
            dest.writeTypedList(check_persons);
            dest.writeStringList(content_child);
            // Trace for null lists: a null check_persons is written as -1 and read back as null,
            // while a null content_sort is also written as -1 but read back as an empty ArrayList.
            dest.writeList(content_sort);
            dest.writeTypedList(sort_list);
        }

        /**
         * An assessor of the module.
         */
        public static class CheckPersonsBean implements Parcelable {

            private String _id;
            private String user_name;

            /**
             * Used when an assessor is added on the client; both fields stay null until set.
             */
            public CheckPersonsBean() {
            }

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

            /**
             * Reads _id first and user_name second, the order writeToParcel uses.
             */
            protected CheckPersonsBean(Parcel in) {
                _id = in.readString();
                user_name = in.readString();
            }

            public static final Creator<CheckPersonsBean> CREATOR = new Creator<CheckPersonsBean>() {
                @Override
                public CheckPersonsBean createFromParcel(Parcel in) {
                    return new CheckPersonsBean(in);
                }

                @Override
                public CheckPersonsBean[] newArray(int size) {
                    return new CheckPersonsBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(_id);
                dest.writeString(user_name);
            }
        }

        /**
         * One content entry (考核指标): its text, its score as text and its gists. An empty _id
         * marks an entry added on the client and not saved yet.
         */
        public static class SortListBean implements Parcelable {

            private String _id;
            private String content;
            /**
             * Text, so it has to be parsed before arithmetic; for example "5" must become 5 before
             * it can be summed with other grades.
             */
            private String grade;
            private List<CoreChildBean> core_child;

            public SortListBean() {
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public List<CoreChildBean> getCore_child() {
                return core_child;
            }

            public void setCore_child(List<CoreChildBean> core_child) {
                this.core_child = core_child;
            }

            protected SortListBean(Parcel in) {
                _id = in.readString();
                content = in.readString();
                grade = in.readString();
                // Rebuilds each gist through CoreChildBean.CREATOR; a null gist list written by
                // writeTypedList comes back as null.
                core_child = in.createTypedArrayList(CoreChildBean.CREATOR);
            }

            public static final Creator<SortListBean> CREATOR = new Creator<SortListBean>() {
                @Override
                public SortListBean createFromParcel(Parcel in) {
                    return new SortListBean(in);
                }

                @Override
                public SortListBean[] newArray(int size) {
                    return new SortListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(_id);
                dest.writeString(content);
                dest.writeString(grade);
                // Each gist is written by CoreChildBean.writeToParcel, so a field added there
                // travels without a change here.
                dest.writeTypedList(core_child);
            }

            /**
             * One gist (考核要点) of a content entry.
             */
            public static class CoreChildBean implements Parcelable {

                private String _id;
                private String content;

                public CoreChildBean() {
                }

                /**
                 * _id has a setter but no getter in this class, yet it is still written to and
                 * read from the parcel.
                 */
                public void set_id(String _id) {
                    this._id = _id;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                protected CoreChildBean(Parcel in) {
                    // Reads in the same order writeToParcel writes: _id, then content.
                    _id = in.readString();
                    content = in.readString();
                }

                public static final Creator<CoreChildBean> CREATOR = new Creator<CoreChildBean>() {
                    @Override
                    public CoreChildBean createFromParcel(Parcel in) {
                        return new CoreChildBean(in);
                    }

                    @Override
                    public CoreChildBean[] newArray(int size) {
                        return new CoreChildBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(_id);
                    dest.writeString(content);
                }
            }
        }
    }
}
