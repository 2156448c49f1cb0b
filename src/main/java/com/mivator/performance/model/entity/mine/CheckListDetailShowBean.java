/*
 * Nested holders mirror the sheet response. The top holds a status flag and a data object with the
 * sheet's name, formulas, total score and department, plus the assessed persons and a list of
 * classify groups, each holding modules. Only the module level and below implement Parcelable and
 * have setters, so modules can be built in code and carried between screens, while the upper
 * levels stay read-only. In each Parcelable class, the Parcel constructor and writeToParcel must
 * handle fields in the same order. The module's two lists are written with writeTypedList and read
 * back through each element class's CREATOR.
 */
package com.mivator.performance.model.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述  考核单详情（checkSheet/findBySheetId）和考核模板详情（sheetTemplate/findSheetTemplateById）的返回数据。
 * The module beans are also built on the client to show edited modules, and are passed between
 * screens as Parcelables.
 */
public class CheckListDetailShowBean {

    /**
     * status : true
     * data : {"name":"销售考核表","formula":"A+B","show_formula":"10+20","total_grade":"30","dept_id":"5a1b...","checked_person":[{"_id":"57b3...","user_name":"张三"}],"check_classify":[{"check_moudle":[{"_id":"5a1c...","name":"工作态度","grades":"10","check_person_type":2,"check_persons":[{"user_name":"李四"}],"content_child":[{"_id":"5a1d...","content":"按时完成","grade":"5"}]}]}]}
     */

    private boolean status;
    /**
     * Left null if the parsed body has no data object, so check for null before calling getData's
     * members.
     */
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * total_grade is the sheet's total score as numeric text; dept_id is the sheet's department.
     */
    public static class DataBean {

        private String name;
        /**
         * The sample shows formula as "A+B" and show_formula as "10+20". The formula is kept in
         * two text forms, and nothing here links one to the other.
         */
        private String formula;
        private String show_formula;
        /**
         * Kept as text. Any arithmetic with it needs parsing first, and standard integer parsing
         * throws on empty or non-numeric text.
         */
        private String total_grade;
        private String dept_id;
        private List<CheckedPersonBean> checked_person;
        /**
         * Modules are grouped under classifies, so finding every module of a sheet means walking
         * each classify's check_moudle list in turn.
         */
        private List<CheckClassifyBean> check_classify;

        public String getName() {
            return name;
        }

        public String getFormula() {
            return formula;
        }

        public String getShow_formula() {
            return show_formula;
        }

        public String getTotal_grade() {
            return total_grade;
        }

        public String getDept_id() {
            return dept_id;
        }

        public List<CheckedPersonBean> getChecked_person() {
            return checked_person;
        }

        public List<CheckClassifyBean> getCheck_classify() {
            return check_classify;
        }

        /**
         * A person assessed with this sheet.
         */
        public static class CheckedPersonBean {

            /**
             * CheckedPersonBean is not Parcelable, unlike the module types, so assessed persons
             * cannot be put into a Bundle as they are.
             */
            private String _id;
            private String user_name;

            public String get_id() {
                return _id;
            }

            public String getUser_name() {
                return user_name;
            }
        }

        /**
         * A grouping level with no fields besides its module list.
         */
        public static class CheckClassifyBean {

            private List<CheckMoudleBean> check_moudle;

            public List<CheckMoudleBean> getCheck_moudle() {
                return check_moudle;
            }

            /**
             * One module of the sheet. An empty _id marks a module created on the client and not
             * saved yet. check_person_type: 1 direct leader, 4 self-evaluation, otherwise the
             * persons in check_persons.
             */
            public static class CheckMoudleBean implements Parcelable {

                private String _id;
                private String name;
                private String grades;
                /**
                 * There is no setter for check_person_type, so a module built with the no-arg
                 * constructor keeps 0 unless it comes from parsing or a Parcel.
                 */
                private int check_person_type;
                private List<CheckPersonsBean> check_persons;
                private List<ContentChildBean> content_child;

                /**
                 * Public no-arg constructor, needed because the Parcel constructor is protected.
                 * Code builds a module with it and fills it through the setters.
                 */
                public CheckMoudleBean() {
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

                public String getGrades() {
                    return grades;
                }

                /**
                 * Takes text, so a computed score must be turned into a string first. For example,
                 * content grades 5 and 5 are stored as "10".
                 */
                public void setGrades(String grades) {
                    this.grades = grades;
                }

                public int getCheck_person_type() {
                    return check_person_type;
                }

                public List<CheckPersonsBean> getCheck_persons() {
                    return check_persons;
                }

                public void setCheck_persons(List<CheckPersonsBean> check_persons) {
                    this.check_persons = check_persons;
                }

                public List<ContentChildBean> getContent_child() {
                    return content_child;
                }

                public void setContent_child(List<ContentChildBean> content_child) {
                    this.content_child = content_child;
                }

                /**
                 * Reads in the order writeToParcel writes: _id, name, grades, check_person_type,
                 * check_persons, content_child.
                 */
                protected CheckMoudleBean(Parcel in) {
                    _id = in.readString();
                    name = in.readString();
                    grades = in.readString();
                    check_person_type = in.readInt();
                    // If the sending side wrote a null list, createTypedArrayList returns null, so
                    // a module with no assessors comes back with null rather than an empty list.
                    check_persons = in.createTypedArrayList(CheckPersonsBean.CREATOR);
                    content_child = in.createTypedArrayList(ContentChildBean.CREATOR);
                }

                /**
                 * Android finds this field by its exact name when rebuilding a module from a
                 * Parcel or Bundle, so it must stay public static final and be named CREATOR.
                 */
                public static final Creator<CheckMoudleBean> CREATOR = new Creator<CheckMoudleBean>() {
                    @Override
                    public CheckMoudleBean createFromParcel(Parcel in) {
                        return new CheckMoudleBean(in);
                    }

                    @Override
                    public CheckMoudleBean[] newArray(int size) {
                        return new CheckMoudleBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    // Returns 0 because no file descriptors are written into the Parcel.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Adding a field means writing it here and reading it in the Parcel
                    // constructor at the same position. Otherwise every later field is read from
                    // the wrong bytes.
                    dest.writeString(_id);
                    dest.writeString(name);
                    dest.writeString(grades);
                    dest.writeInt(check_person_type);
                    // writeTypedList writes each element through its own writeToParcel without a
                    // class name, which is why reading needs the element type's CREATOR.
                    dest.writeTypedList(check_persons);
                    dest.writeTypedList(content_child);
                }

                /**
                 * An assessor of the module.
                 */
                public static class CheckPersonsBean implements Parcelable {

                    /**
                     * user_name is the only field, so it is all that an assessor carries through a
                     * Parcel.
                     */
                    private String user_name;

                    public String getUser_name() {
                        return user_name;
                    }

                    /**
                     * No public constructor exists, so assessors come only from parsing or from
                     * CREATOR.
                     */
                    protected CheckPersonsBean(Parcel in) {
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
                        dest.writeString(user_name);
                    }
                }

                /**
                 * One content entry of the module: its text and score as text.
                 */
                public static class ContentChildBean implements Parcelable {

                    /**
                     * _id is set through set_id and carried through the Parcel along with content
                     * and grade.
                     */
                    private String _id;
                    private String content;
                    private String grade;

                    /**
                     * Public no-arg constructor for entries made in code. Fill them afterwards
                     * with set_id, setContent and setGrade.
                     */
                    public ContentChildBean() {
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

                    /**
                     * Reads _id, content and grade in the same order that writeToParcel writes
                     * them.
                     */
                    protected ContentChildBean(Parcel in) {
                        _id = in.readString();
                        content = in.readString();
                        grade = in.readString();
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

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Keep this order in step with the Parcel constructor above. A field added
                        // in only one of the two places shifts the reading of every field after
                        // it.
                        dest.writeString(_id);
                        dest.writeString(content);
                        dest.writeString(grade);
                    }
                }
            }
        }
    }
}
