/*
 * Holds a CurrentBean, a preview id string, two string lists of removed and added check persons,
 * and two lists of content rows typed ExtraContentBean and UpdateContentBean. The outer class and
 * CurrentBean are plain getter and setter holders. The row types and their nested child types
 * implement Parcelable, so those rows can be written to a Parcel and rebuilt from one. Each
 * Parcelable type writes its fields in writeToParcel in a fixed order, and its Parcel constructor
 * reads them back in that same order. No getter or setter copies anything: getters return the
 * stored reference and setters keep the caller's object.
 */
package com.mivator.performance.model.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Neither this class nor CurrentBean implements Parcelable, so only the rows held in extra_content
 * and update_content can go through a Parcel.
 */
public class UpateCheckmoduleBean {

    /**
     * Unlike UpdateContentBean, whose content_child is a single ContentChildBean, this record's
     * own content_child is a list of strings.
     */
    private CurrentBean current;
    private String previewId;
    /**
     * No constructor fills any field here, so every list starts null until its setter runs, and
     * callers must check for null before iterating.
     */
    private List<String> delete_check_persons;
    private List<String> added_check_persons;
    private List<ExtraContentBean> extra_content;
    private List<UpdateContentBean> update_content;


    public CurrentBean getCurrent() {
        return current;
    }

    public void setCurrent(CurrentBean current) {
        this.current = current;
    }

    public String getPreviewId() {
        return previewId;
    }

    public void setPreviewId(String previewId) {
        this.previewId = previewId;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this bean.
     */
    public List<String> getDelete_check_persons() {
        return delete_check_persons;
    }

    public void setDelete_check_persons(List<String> delete_check_persons) {
        this.delete_check_persons = delete_check_persons;
    }

    public List<String> getAdded_check_persons() {
        return added_check_persons;
    }

    public void setAdded_check_persons(List<String> added_check_persons) {
        this.added_check_persons = added_check_persons;
    }

    public List<ExtraContentBean> getExtra_content() {
        return extra_content;
    }

    public void setExtra_content(List<ExtraContentBean> extra_content) {
        this.extra_content = extra_content;
    }

    public List<UpdateContentBean> getUpdate_content() {
        return update_content;
    }

    public void setUpdate_content(List<UpdateContentBean> update_content) {
        this.update_content = update_content;
    }

    /**
     * 修改的总表子 表内容
     */
    public static class UpdateContentBean implements Parcelable {
        /**
         * Leaves _id and content_child null. writeToParcel still accepts that state, because
         * writeString and writeParcelable both take null.
         */
        public UpdateContentBean() {
        }

        /**
         * Reads _id and then content_child, the same order writeToParcel uses; swapping either
         * side would misread every later value. readParcelable needs ContentChildBean's class
         * loader to resolve the class name that writeParcelable stored, and a null written there
         * comes back as null.
         */
        protected UpdateContentBean(Parcel in) {
            this._id = in.readString();
            this.content_child = in.readParcelable(ContentChildBean.class.getClassLoader());
        }

        /**
         * Parcel looks up this public static final field by the name CREATOR when rebuilding the
         * object, for example inside readParcelable or createTypedArrayList.
         */
        public static final Creator<UpdateContentBean> CREATOR = new Creator<UpdateContentBean>() {
            @Override
            public UpdateContentBean createFromParcel(Parcel in) {
                return new UpdateContentBean(in);
            }

            @Override
            public UpdateContentBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null. Filling it is
                // left to the caller.
                return new UpdateContentBean[size];
            }
        };

        public UpdateContentBean(String _id, ContentChildBean content_child) {
            this._id = _id;
            this.content_child = content_child;
        }

        private String _id;
        private ContentChildBean content_child;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public ContentChildBean getContent_child() {
            return content_child;
        }

        public void setContent_child(ContentChildBean content_child) {
            this.content_child = content_child;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this._id);
            // writeParcelable stores the child's class name and then the child's own writeToParcel
            // output, and passes flags on to it.
            dest.writeParcelable(this.content_child,flags);
        }

        /**
         * Parcel layout is content, grade, version, then the core_child list. This matches
         * ExtraContentBean field for field, but the element type of the list differs.
         */
        public static class ContentChildBean implements Parcelable {

            public ContentChildBean() {
            }

            public static final Parcelable.Creator<ContentChildBean> CREATOR = new Parcelable.Creator<ContentChildBean>() {
                @Override
                public ContentChildBean createFromParcel(Parcel source) {
                    return new ContentChildBean(source);
                }

                @Override
                public ContentChildBean[] newArray(int size) {
                    return new ContentChildBean[size];
                }
            };

            /**
             * Reads in the same order as writeToParcel below. For example, ContentChildBean("a",
             * "b", 3, [CoreChildBeanX("c")]) is written as "a", "b", 3, then a list count of 1 and
             * the string "c", and this constructor reads it back in exactly that sequence.
             */
            protected ContentChildBean(Parcel in) {
                this.content = in.readString();
                this.grade = in.readString();
                this.version = in.readInt();
                // writeTypedList stores no class names, so the CREATOR passed here alone decides
                // what type each element becomes. A list written as null is read back as null, not
                // as an empty list.
                this.core_child = in.createTypedArrayList(CoreChildBeanX.CREATOR);
            }

            public ContentChildBean(String content, String grade, int version, List<CoreChildBeanX> core_child) {
                this.content = content;
                this.grade = grade;
                this.version = version;
                this.core_child = core_child;
            }

            private String content;
            private String grade;
            /**
             * A primitive int, so it is 0 after the no-arg constructor and can never be null.
             */
            private int version;
            private List<CoreChildBeanX> core_child;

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

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            /**
             * Returns the live list; edits made through it show up in the next writeToParcel.
             */
            public List<CoreChildBeanX> getCore_child() {
                return core_child;
            }

            public void setCore_child(List<CoreChildBeanX> core_child) {
                this.core_child = core_child;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.content);
                dest.writeString(this.grade);
                dest.writeInt(this.version);
                // Writes the list size and then, for each element, its own writeToParcel output. A
                // null list is written as a marker that createTypedArrayList turns back into null.
                dest.writeTypedList(this.core_child);
            }

            /**
             * Carries one string. Its layout matches ExtraContentBean.CoreChildBean, but it is a
             * separate class with its own CREATOR.
             */
            public static class CoreChildBeanX implements Parcelable {

                public CoreChildBeanX() {
                }

                /**
                 * Reads the single string that writeToParcel writes; a null content round-trips as
                 * null.
                 */
                protected CoreChildBeanX(Parcel in) {
                    this.content = in.readString();
                }

                public static final Creator<CoreChildBeanX> CREATOR = new Creator<CoreChildBeanX>() {
                    @Override
                    public CoreChildBeanX createFromParcel(Parcel in) {
                        return new CoreChildBeanX(in);
                    }

                    @Override
                    public CoreChildBeanX[] newArray(int size) {
                        return new CoreChildBeanX[size];
                    }
                };

                public CoreChildBeanX(String content) {
                    this.content = content;
                }

                /**
                 * The only parceled field of this element type.
                 */
                private String content;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.content);
                }
            }
        }
    }

    /**
     * 总表子 表内容
     */
    public static class ExtraContentBean implements Parcelable {

        /**
         * Mirrors ContentChildBean: it reads content, grade, version and the typed list in the
         * order writeToParcel writes them. Changing one side without the other shifts every later
         * read.
         */
        protected ExtraContentBean(Parcel in) {
            this.content = in.readString();
            this.grade = in.readString();
            this.version = in.readInt();
            // Uses CoreChildBean.CREATOR, the element type that getCore_child and the
            // four-argument constructor work with.
            this.core_child = in.createTypedArrayList(CoreChildBean.CREATOR);
        }

        public static final Creator<ExtraContentBean> CREATOR = new Creator<ExtraContentBean>() {
            @Override
            public ExtraContentBean createFromParcel(Parcel in) {
                return new ExtraContentBean(in);
            }

            @Override
            public ExtraContentBean[] newArray(int size) {
                return new ExtraContentBean[size];
            }
        };

        /**
         * Keeps the caller's list reference, so later changes to that list also change this row.
         */
        public ExtraContentBean(String content, String grade, int version, List<CoreChildBean> core_child) {

            this.content = content;
            this.grade = grade;
            this.version = version;
            this.core_child = core_child;
        }

        /**
         * Leaves the strings and the list null and version at 0; writeToParcel handles that state.
         */
        public ExtraContentBean() {
        }

        private String content;
        private String grade;
        private int version;
        /**
         * May be null after the no-arg constructor; getCore_child then returns null, not an empty
         * list.
         */
        private List<CoreChildBean> core_child;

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

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public List<CoreChildBean> getCore_child() {
            return core_child;
        }

        public void setCore_child(List<CoreChildBean> core_child) {
            this.core_child = core_child;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.grade);
            dest.writeInt(this.version);
            // Writes the list count and then each CoreChildBean's single string, which the Parcel
            // constructor reads back with createTypedArrayList.
            dest.writeTypedList(this.core_child);
        }

        /**
         * Carries one string with the same Parcel layout as CoreChildBeanX, but it is a separate
         * class with its own CREATOR.
         */
        public static class CoreChildBean implements Parcelable {

            public CoreChildBean() {
            }

            /**
             * Reads the one string that writeToParcel wrote, with nothing before or after it.
             */
            protected CoreChildBean(Parcel in) {
                this.content = in.readString();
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

            public CoreChildBean(String content) {
                this.content = content;
            }

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This single writeString is the whole layout, so any field added here needs a
                // matching read in the Parcel constructor.
                dest.writeString(this.content);
            }
        }
    }

    /**
     * A plain holder with no constructor apart from the default. All references start null, and
     * the int fields start at 0.
     */
    public static class CurrentBean {

        private String _id;
        private String belongto;
        /**
         * The three int codes here are stored exactly as given. This class neither checks them nor
         * limits their range.
         */
        private int classify_type;
        private String name;
        private int type;
        private int child_version;
        private int check_person_type;
        private List<String> check_persons;
        /**
         * A list of strings, not a ContentChildBean like the field of the same name in
         * UpdateContentBean.
         */
        private List<String> content_child;
        /**
         * Holds Integer objects, so an element can be null, and unboxing such an element into an
         * int throws NullPointerException.
         */
        private List<Integer> content_sort;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getBelongto() {
            return belongto;
        }

        public void setBelongto(String belongto) {
            this.belongto = belongto;
        }

        public int getClassify_type() {
            return classify_type;
        }

        public void setClassify_type(int classify_type) {
            this.classify_type = classify_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getChild_version() {
            return child_version;
        }

        public void setChild_version(int child_version) {
            this.child_version = child_version;
        }

        public int getCheck_person_type() {
            return check_person_type;
        }

        public void setCheck_person_type(int check_person_type) {
            this.check_person_type = check_person_type;
        }

        public List<String> getCheck_persons() {
            return check_persons;
        }

        public void setCheck_persons(List<String> check_persons) {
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
    }
}
