/*
 * Holds one check module, with its content items and each item's core points, as a plain bean, and
 * flattens that tree into an Android Parcel. Each level (module, ContentChildBean, CoreChildBean)
 * writes its fields in writeToParcel and reads them back in a protected Parcel constructor that
 * its CREATOR calls. The nested lists are written through the child types' own writeToParcel and
 * rebuilt through their CREATORs. Every constructor must read fields in exactly the order its
 * writeToParcel writes them.
 */
package com.mivator.performance.model.entity.personnel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AddCheckModuleBean implements Parcelable{
    private int version;
    private String belong_to;
    private int classify_type;
    private String name;
    private int type;
    private String create_time;
    private String update_time;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * through this bean.
     */
    private List<String> check_persons;
    private int check_person_type;
    private List<ContentChildBean> content_child;
    /**
     * Unlike the other lists, this one is parcelled with writeList/readList, so it is never null
     * after a round trip: a null list is written with a -1 length and read back as an empty
     * ArrayList.
     */
    private List<Integer> content_sort;
    private String grades;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getBelong_to() {
        return belong_to;
    }

    public void setBelong_to(String belong_to) {
        this.belong_to = belong_to;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public List<String> getCheck_persons() {
        return check_persons;
    }

    public void setCheck_persons(List<String> check_persons) {
        this.check_persons = check_persons;
    }

    public int getCheck_person_type() {
        return check_person_type;
    }

    public void setCheck_person_type(int check_person_type) {
        this.check_person_type = check_person_type;
    }

    public List<ContentChildBean> getContent_child() {
        return content_child;
    }

    public void setContent_child(List<ContentChildBean> content_child) {
        this.content_child = content_child;
    }

    public List<Integer> getContent_sort() {
        return content_sort;
    }

    public void setContent_sort(List<Integer> content_sort) {
        this.content_sort = content_sort;
    }

    public String getGrades() {
        return grades;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    /**
     * One content item with a grade string, a version and a list of core points. It is a separate
     * type from the ContentChildBean classes nested in EditCheckModuleBean, despite sharing the
     * simple name.
     */
    public static class ContentChildBean implements Parcelable{
        private String content;
        private String grade;
        private int version;
        private List<CoreChildBean> core_child;

        /**
         * Keeps the passed core_child list reference as is, without copying it.
         */
        public ContentChildBean(String content, String grade, int version, List<CoreChildBean> core_child) {
            this.content = content;
            this.grade = grade;
            this.version = version;
            this.core_child = core_child;
        }
        public ContentChildBean(){}

        /**
         * Reads content, grade, version, core_child in the same order writeToParcel writes them;
         * createTypedArrayList returns null when a null list was written, so core_child can be
         * null afterwards.
         */
        protected ContentChildBean(Parcel in) {
            content = in.readString();
            grade = in.readString();
            version = in.readInt();
            core_child = in.createTypedArrayList(CoreChildBean.CREATOR);
        }

        /**
         * Parcel finds this static CREATOR by name when rebuilding instances, and the outer
         * constructor passes it to createTypedArrayList.
         */
        public static final Creator<ContentChildBean> CREATOR = new Creator<ContentChildBean>() {
            @Override
            public ContentChildBean createFromParcel(Parcel in) {
                return new ContentChildBean(in);
            }

            @Override
            public ContentChildBean[] newArray(int size) {
                return new ContentChildBean[size];
            }
        };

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

        /**
         * Leaf node holding a single content string; its parcel form is just that string.
         */
        public static class CoreChildBean implements Parcelable{
            private String content;

            protected CoreChildBean(Parcel in) {
                content = in.readString();
            }
            public CoreChildBean(){}
            public CoreChildBean(String content) {
                this.content = content;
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
                dest.writeString(content);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeTypedList writes each CoreChildBean without its class name, which is why the reader
         * must name CoreChildBean.CREATOR explicitly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeString(grade);
            dest.writeInt(version);
            dest.writeTypedList(core_child);
        }
    }

    /**
     * Writes check_person_type before check_persons, which is not declaration order, and the
     * Parcel constructor mirrors this exact sequence. Reordering only one side shifts every later
     * field; for example, writing the list first would make readInt take the list's length prefix
     * as check_person_type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeString(belong_to);
        dest.writeInt(classify_type);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(create_time);
        dest.writeString(update_time);
        dest.writeInt(check_person_type);
        dest.writeStringList(check_persons);
        dest.writeTypedList(content_child);
        dest.writeList(content_sort);
        dest.writeString(grades);
    }
    /**
     * No-arg constructor for building a bean in code and filling it through setters.
     */
    public AddCheckModuleBean(){}

    /**
     * Mirrors writeToParcel field for field. check_persons and content_child stay null if null was
     * written. content_sort must be created first because readList appends into an existing list,
     * and Integer's loader is passed for the boxed values.
     */
    protected AddCheckModuleBean(Parcel in) {
        version = in.readInt();
        belong_to = in.readString();
        classify_type = in.readInt();
        name = in.readString();
        type = in.readInt();
        create_time = in.readString();
        update_time = in.readString();
        check_person_type = in.readInt();
        check_persons = in.createStringArrayList();
        content_child = in.createTypedArrayList(ContentChildBean.CREATOR);
        content_sort = new ArrayList<>();
        in.readList(content_sort,Integer.class.getClassLoader());
        grades = in.readString();
    }

    public static final Creator<AddCheckModuleBean> CREATOR = new Creator<AddCheckModuleBean>() {
        @Override
        public AddCheckModuleBean createFromParcel(Parcel in) {
            return new AddCheckModuleBean(in);
        }

        @Override
        public AddCheckModuleBean[] newArray(int size) {
            return new AddCheckModuleBean[size];
        }
    };

    /**
     * Returning 0 declares that no file descriptors are among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
