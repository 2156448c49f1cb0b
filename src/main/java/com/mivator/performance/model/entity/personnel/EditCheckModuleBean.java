/*
 * Bundles edits to check modules into three lists: UpdateModuleBean entries, AddModuleBean entries
 * and a list of strings for deleteModule. The outer class is not Parcelable and only carries these
 * lists. Each nested bean implements Parcelable with a writeToParcel and a matching protected
 * Parcel constructor reached through its CREATOR. Nested lists are parcelled in two ways:
 * writeTypedList with createTypedArrayList (no class names, so null stays null) or writeList with
 * readList (class names written, so null comes back as an empty list).
 */
package com.mivator.performance.model.entity.personnel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EditCheckModuleBean {
    private List<UpdateModuleBean> updateModule;
    private List<AddModuleBean> addModule;
    /**
     * Holds plain strings rather than beans; like the other two lists, it is only reachable
     * through getters and setters, since this outer class has no parcel code.
     */
    private List<String> deleteModule;

    public List<UpdateModuleBean> getUpdateModule() {
        return updateModule;
    }

    public void setUpdateModule(List<UpdateModuleBean> updateModule) {
        this.updateModule = updateModule;
    }

    public List<AddModuleBean> getAddModule() {
        return addModule;
    }

    public void setAddModule(List<AddModuleBean> addModule) {
        this.addModule = addModule;
    }

    public List<String> getDeleteModule() {
        return deleteModule;
    }

    public void setDeleteModule(List<String> deleteModule) {
        this.deleteModule = deleteModule;
    }

    /**
     * Describes one module to create: belong_to, name, type, grades, check_person_type,
     * check_persons and content items. Unlike AddCheckModuleBean, it has no version,
     * classify_type, times or content_sort.
     */
    public static class AddModuleBean implements Parcelable {

        private String belong_to;
        private String name;
        private int type;
        private String grades;
        private int check_person_type;
        private List<String> check_persons;
        private List<ContentChildBean> content_child;

        public String getBelong_to() {
            return belong_to;
        }

        public void setBelong_to(String belong_to) {
            this.belong_to = belong_to;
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

        public String getGrades() {
            return grades;
        }

        public void setGrades(String grades) {
            this.grades = grades;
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

        public List<ContentChildBean> getContent_child() {
            return content_child;
        }

        public void setContent_child(List<ContentChildBean> content_child) {
            this.content_child = content_child;
        }
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in the order belong_to, name, type, grades, check_person_type, check_persons,
         * content_child, and the constructor reads that same sequence. content_child goes through
         * writeList, which records each element's class name before calling its writeToParcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(belong_to);
            dest.writeString(name);
            dest.writeInt(type);
            dest.writeString(grades);
            dest.writeInt(check_person_type);
            dest.writeStringList(check_persons);
            dest.writeList(content_child);
        }

        public AddModuleBean() {
        }

        /**
         * content_child is created empty first because readList appends into the list it is given.
         * ContentChildBean's class loader lets the parcel resolve the class names that writeList
         * recorded. A null content_child written by writeList therefore reads back as an empty
         * list, not null.
         */
        protected AddModuleBean(Parcel in) {
            belong_to = in.readString();
            name = in.readString();
            type = in.readInt();
            grades = in.readString();
            check_person_type = in.readInt();
            check_persons = in.createStringArrayList();
            content_child = new ArrayList<>();
            in.readList(content_child,ContentChildBean.class.getClassLoader());
        }

        /**
         * Parcel uses this static CREATOR, found by its required name, to rebuild AddModuleBean
         * instances and arrays.
         */
        public static final Creator<AddModuleBean> CREATOR = new Creator<AddModuleBean>() {
            @Override
            public AddModuleBean createFromParcel(Parcel in) {
                return new AddModuleBean(in);
            }

            @Override
            public AddModuleBean[] newArray(int size) {
                return new AddModuleBean[size];
            }
        };

        /**
         * Content item for a new module with content, grade and core_child but no version field.
         * This type is separate from the ContentChildBean classes in AddCheckModuleBean and
         * UpdateContentBean, so values cannot be assigned between them.
         */
        public static class ContentChildBean implements Parcelable {

            private String content;
            private String grade;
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



            /**
             * Writes content, then grade, then core_child via writeList; each CoreChildBean is
             * tagged with its class name so readList can locate the matching CREATOR.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(content);
                dest.writeString(grade);
                dest.writeList(core_child);
            }

            public ContentChildBean() {
            }

            /**
             * Reads content and grade in write order, then fills a freshly created core_child
             * list, because readList only appends.
             */
            protected ContentChildBean(Parcel in) {
                content = in.readString();
                grade = in.readString();
                core_child = new ArrayList<>();
                in.readList(core_child,CoreChildBean.class.getClassLoader());
            }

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

            /**
             * Leaf holding one content string, parcelled as that string alone.
             */
            public static class CoreChildBean implements Parcelable {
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
                    dest.writeString(content);
                }

                public CoreChildBean() {
                }

                protected CoreChildBean(Parcel in) {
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
            }
        }
    }

    /**
     * Groups changes to one module: the current record, previewId, separate lists of check persons
     * to delete and to add, update_content entries and extra_content items.
     */
    public static class UpdateModuleBean implements Parcelable {

        private CurrentBean current;
        private String previewId;
        /**
         * Both check-person lists use writeStringList and createStringArrayList, so a null list is
         * still null after a round trip.
         */
        private List<String> delete_check_persons;
        private List<String> added_check_persons;
        private List<UpdateContentBean> update_content;
        private List<ExtraContentBean> extra_content;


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

        public List<UpdateContentBean> getUpdate_content() {
            return update_content;
        }

        public void setUpdate_content(List<UpdateContentBean> update_content) {
            this.update_content = update_content;
        }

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
        /**
         * Returning 0 declares that none of the parcelled fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }



        /**
         * Writes update_content before the two check-person lists, which is not declaration order,
         * and the constructor follows this write order. writeParcelable records current's class
         * name, or a null marker when current is null, ahead of current's own fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(current, flags);
            dest.writeString(previewId);
            dest.writeTypedList(update_content);
            dest.writeStringList(delete_check_persons);
            dest.writeStringList(added_check_persons);
            dest.writeTypedList(extra_content);
        }

        public UpdateModuleBean() {
        }

        /**
         * readParcelable uses CurrentBean's class loader to resolve the recorded class name and
         * returns null for a null marker. createTypedArrayList and createStringArrayList return
         * null when a null list was written, so every field here can be null after unparcelling.
         */
        protected UpdateModuleBean(Parcel in) {
            current = in.readParcelable(CurrentBean.class.getClassLoader());
            previewId = in.readString();
            update_content = in.createTypedArrayList(UpdateContentBean.CREATOR);
            delete_check_persons = in.createStringArrayList();
            added_check_persons = in.createStringArrayList();
            extra_content = in.createTypedArrayList(ExtraContentBean.CREATOR);
        }

        public static final Creator<UpdateModuleBean> CREATOR = new Creator<UpdateModuleBean>() {
            @Override
            public UpdateModuleBean createFromParcel(Parcel in) {
                return new UpdateModuleBean(in);
            }

            @Override
            public UpdateModuleBean[] newArray(int size) {
                return new UpdateModuleBean[size];
            }
        };

        /**
         * Module record kept mostly as strings. type and classify_type are Strings here, while
         * AddCheckModuleBean holds them as ints, and content_child is a list of strings rather
         * than content beans, so values cannot be copied across without conversion.
         */
        public static class CurrentBean implements Parcelable {

            private String update_time;
            private String name;
            private String grades;
            private String bussinessId;
            private String _id;
            private int check_person_type;
            private String type;
            private String classify_type;
            private String belong_to;
            private List<Integer> content_sort;
            private List<String> check_persons;
            private List<String> content_child;

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGrades() {
                return grades;
            }

            public void setGrades(String grades) {
                this.grades = grades;
            }

            public String getBussinessId() {
                return bussinessId;
            }

            public void setBussinessId(String bussinessId) {
                this.bussinessId = bussinessId;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public int getCheck_person_type() {
                return check_person_type;
            }

            public void setCheck_person_type(int check_person_type) {
                this.check_person_type = check_person_type;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getClassify_type() {
                return classify_type;
            }

            public void setClassify_type(String classify_type) {
                this.classify_type = classify_type;
            }

            public String getBelong_to() {
                return belong_to;
            }

            public void setBelong_to(String belong_to) {
                this.belong_to = belong_to;
            }

            public List<Integer> getContent_sort() {
                return content_sort;
            }

            public void setContent_sort(List<Integer> content_sort) {
                this.content_sort = content_sort;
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
            @Override
            public int describeContents() {
                return 0;
            }




            /**
             * Writes nine scalar fields in a fixed order, check_person_type as an int and the rest
             * as strings, then content_sort via writeList and the two string lists; the
             * constructor must keep this exact sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(update_time);
                dest.writeString(name);
                dest.writeString(grades);
                dest.writeString(bussinessId);
                dest.writeString(_id);
                dest.writeInt(check_person_type);
                dest.writeString(type);
                dest.writeString(classify_type);
                dest.writeString(belong_to);
                dest.writeList(content_sort);
                dest.writeStringList(check_persons);
                dest.writeStringList(content_child);
            }

            public CurrentBean() {
            }

            /**
             * content_sort is created before readList fills it, with Integer's loader for the
             * boxed values, so a null content_sort comes back empty, while null check_persons or
             * content_child stay null.
             */
            protected CurrentBean(Parcel in) {
                update_time = in.readString();
                name = in.readString();
                grades = in.readString();
                bussinessId = in.readString();
                _id = in.readString();
                check_person_type = in.readInt();
                type = in.readString();
                classify_type = in.readString();
                belong_to = in.readString();
                content_sort = new ArrayList<>();
                in.readList(content_sort,Integer.class.getClassLoader());
                check_persons = in.createStringArrayList();
                content_child = in.createStringArrayList();
            }

            public static final Creator<CurrentBean> CREATOR = new Creator<CurrentBean>() {
                @Override
                public CurrentBean createFromParcel(Parcel in) {
                    return new CurrentBean(in);
                }

                @Override
                public CurrentBean[] newArray(int size) {
                    return new CurrentBean[size];
                }
            };
        }

        /**
         * Pairs an _id string with a single ContentChildBean, not a list, holding that item's
         * content, grade, version and core points.
         */
        public static class UpdateContentBean implements Parcelable {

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



            /**
             * content_child goes through writeParcelable with its class name, so the constructor
             * can restore it, or null, with readParcelable and ContentChildBean's loader.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(_id);
                dest.writeParcelable(content_child, flags);
            }

            public UpdateContentBean() {
            }

            protected UpdateContentBean(Parcel in) {
                _id = in.readString();
                content_child = in.readParcelable(ContentChildBean.class.getClassLoader());
            }

            public static final Creator<UpdateContentBean> CREATOR = new Creator<UpdateContentBean>() {
                @Override
                public UpdateContentBean createFromParcel(Parcel in) {
                    return new UpdateContentBean(in);
                }

                @Override
                public UpdateContentBean[] newArray(int size) {
                    return new UpdateContentBean[size];
                }
            };

            /**
             * Has the same fields as AddCheckModuleBean.ContentChildBean (content, grade, version,
             * core_child), but it is a separate type whose core_child is parcelled with
             * writeList/readList instead of the typed-list calls.
             */
            public static class ContentChildBean implements Parcelable {

                private String content;
                private String grade;
                private int version;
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



                /**
                 * core_child goes through writeList, so each element carries its class name in the
                 * parcel ahead of its content string.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(content);
                    dest.writeString(grade);
                    dest.writeInt(version);
                    dest.writeList(core_child);
                }

                public ContentChildBean() {
                }

                /**
                 * Reads content, grade, version in write order, then fills a fresh core_child
                 * list; a null core_child written out returns as an empty list.
                 */
                protected ContentChildBean(Parcel in) {
                    content = in.readString();
                    grade = in.readString();
                    version = in.readInt();
                    core_child = new ArrayList<>();
                    in.readList(core_child,CoreChildBean.class.getClassLoader());
                }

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

                /**
                 * Leaf holding one content string, parcelled as that string only.
                 */
                public static class CoreChildBean implements Parcelable {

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
                        dest.writeString(content);
                    }

                    public CoreChildBean() {
                    }

                    protected CoreChildBean(Parcel in) {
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
                }
            }
        }

        /**
         * New content item for the module, shaped like UpdateContentBean.ContentChildBean with
         * content, grade, version and core_child, but with its own CoreChildBean type.
         * extra_content carries these items through writeTypedList and createTypedArrayList with
         * this CREATOR.
         */
        public static class ExtraContentBean implements Parcelable {

            private String content;
            private String grade;
            private int version;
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



            /**
             * Writes content, grade, version, then core_child via writeList; the constructor below
             * reads them back in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(content);
                dest.writeString(grade);
                dest.writeInt(version);
                dest.writeList(core_child);
            }

            public ExtraContentBean() {
            }

            /**
             * core_child is created first because readList appends rather than replaces.
             * ExtraContentBean.CoreChildBean's loader resolves the class names that writeList
             * recorded, and a null list comes back empty.
             */
            protected ExtraContentBean(Parcel in) {
                content = in.readString();
                grade = in.readString();
                version = in.readInt();
                core_child = new ArrayList<>();
                in.readList(core_child,CoreChildBean.class.getClassLoader());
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
             * Leaf with one content string; it is its own type, separate from the other
             * CoreChildBean classes in these beans.
             */
            public static class CoreChildBean implements Parcelable {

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
                    dest.writeString(content);
                }

                public CoreChildBean() {
                }

                protected CoreChildBean(Parcel in) {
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
            }
        }


    }
}
