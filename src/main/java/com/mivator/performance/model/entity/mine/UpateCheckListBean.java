/*
 * Holds the request for editing an assessment sheet: the id being previewed, the sheet's current
 * content and two lists of user ids, the people removed from and the people added to the checked
 * set. CurrentBean carries the sheet itself, and its nested CheckClassifyBean is the only part
 * that can go through a Parcel. Everything is set through setters after the default constructor.
 */
package com.mivator.performance.model.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述   编辑考核表传递的参数
 */
public class UpateCheckListBean {

    /**
     * previewId : 57b3f725b81c92230715f127
     * current : {"_id":"57b3f725b81c92230715f127","dept_id":"2","name":"我的考核表2","total_grade":15,"formula":"","show_formula":"","belong_to":["24dca11eb07f4dd2b9983e3c4cdb32b8","fdf"],"check_classify":[{"name":"分类1","check_moudle":["#iwork_sys_setse76972db4e760154_customerpaylist:param#","#iwork_sys_setse76972db4e760154_NWCUSTOMERS_XC:customer_name#"]},{"name":"分类2","check_moudle":["#iwork_sys_setse76972db4e760154_CUSTOMERPAYLIST:ID#","#iwork_sys_setse76972db4e760154_CUSTOMERALBUM:ALBUM_ID#","#iwork_sys_setse76972db4e760154_LEAVEFORM:user_id#","#iwork_sys_setse76972db4e760154_NWCUSTOMERS_XC:customer_name#"]}],"checked_person":["57b3f73bb81c922391ba9d76","57b3f73bb81c922312320486"],"deleted_members":["57b3f73bb81c922391ba9d76","57b3f73bb81c922312320486"]}
     * deleted_checked_persons : []
     * added_checked_persons : ["57c96801653baa8cb892c424"]
     */

    private String previewId;
    /**
     * The full edited sheet; null until setCurrent is called.
     */
    private CurrentBean current;
    /**
     * Ids removed from the checked people; the sample sends an empty list when nobody was removed.
     */
    private List<String> deleted_checked_persons;
    /**
     * Ids newly added to the checked people.
     */
    private List<String> added_checked_persons;

    public String getPreviewId() {
        return previewId;
    }

    public void setPreviewId(String previewId) {
        this.previewId = previewId;
    }

    public CurrentBean getCurrent() {
        return current;
    }

    public void setCurrent(CurrentBean current) {
        this.current = current;
    }

    /**
     * The accessor names use "delete_checked_persons" while the field is named
     * deleted_checked_persons, so a search by one name will not find the other.
     */
    public List<String> getdelete_checked_persons() {
        return deleted_checked_persons;
    }

    public void setdelete_checked_persons(List<String> delete_checked_persons) {
        this.deleted_checked_persons = delete_checked_persons;
    }

    public List<String> getadded_checked_persons() {
        return added_checked_persons;
    }

    public void setadded_checked_persons(List<String> added_checked_persons) {
        this.added_checked_persons = added_checked_persons;
    }

    /**
     * The sheet as it will be saved: id, department id, name, total grade, formula text and its
     * display form, owners, categories and checked people. It is not Parcelable, though its nested
     * category class is.
     */
    public static class CurrentBean {
        /**
         * _id : 57b3f725b81c92230715f127
         * dept_id : 2
         * name : 我的考核表2
         * total_grade : 15
         * formula :
         * show_formula :
         * belong_to : ["24dca11eb07f4dd2b9983e3c4cdb32b8","fdf"]
         * check_classify : [{"name":"分类1","check_moudle":["#iwork_sys_setse76972db4e760154_customerpaylist:param#","#iwork_sys_setse76972db4e760154_NWCUSTOMERS_XC:customer_name#"]},{"name":"分类2","check_moudle":["#iwork_sys_setse76972db4e760154_CUSTOMERPAYLIST:ID#","#iwork_sys_setse76972db4e760154_CUSTOMERALBUM:ALBUM_ID#","#iwork_sys_setse76972db4e760154_LEAVEFORM:user_id#","#iwork_sys_setse76972db4e760154_NWCUSTOMERS_XC:customer_name#"]}]
         * checked_person : ["57b3f73bb81c922391ba9d76","57b3f73bb81c922312320486"]
         * deleted_members : ["57b3f73bb81c922391ba9d76","57b3f73bb81c922312320486"]
         */

        private String _id;
        private String dept_id;
        private String name;
        /**
         * A double; an unset bean holds 0.0.
         */
        private double total_grade;
        private String formula;
        private String show_formula;
        private String belong_to;
        /**
         * Uses the CheckClassifyBean nested just below, a different type from the same-named class
         * nested in AddCheckListDetailBean, so instances of one cannot go into a list of the
         * other.
         */
        private List<CheckClassifyBean> check_classify;
        /**
         * The complete checked set after the edit.
         */
        private List<String> checked_person;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getDept_id() {
            return dept_id;
        }

        public void setDept_id(String dept_id) {
            this.dept_id = dept_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getTotal_grade() {
            return total_grade;
        }

        public void setTotal_grade(double total_grade) {
            this.total_grade = total_grade;
        }

        public String getFormula() {
            return formula;
        }

        public void setFormula(String formula) {
            this.formula = formula;
        }

        public String getShow_formula() {
            return show_formula;
        }

        public void setShow_formula(String show_formula) {
            this.show_formula = show_formula;
        }

        public String getBelong_to() {
            return belong_to;
        }

        public void setBelong_to(String belong_to) {
            this.belong_to = belong_to;
        }

        public List<CheckClassifyBean> getCheck_classify() {
            return check_classify;
        }

        public void setCheck_classify(List<CheckClassifyBean> check_classify) {
            this.check_classify = check_classify;
        }

        public List<String> getChecked_person() {
            return checked_person;
        }

        public void setChecked_person(List<String> checked_person) {
            this.checked_person = checked_person;
        }


        /**
         * One category of the edited sheet: a name and a list of module strings, written to a
         * Parcel in that order.
         */
        public static class CheckClassifyBean implements Parcelable {


            /**
             * Declared before the fields; that is allowed because the anonymous class only calls
             * the Parcel constructor when a bean is read.
             */
            public static final Creator<CheckClassifyBean> CREATOR = new Creator<CheckClassifyBean>() {
                @Override
                public CheckClassifyBean createFromParcel(Parcel in) {
                    return new CheckClassifyBean(in);
                }

                @Override
                public CheckClassifyBean[] newArray(int size) {
                    return new CheckClassifyBean[size];
                }
            };

            /**
             * name : 分类1
             * check_moudle : ["#iwork_sys_setse76972db4e760154_customerpaylist:param#","#iwork_sys_setse76972db4e760154_NWCUSTOMERS_XC:customer_name#"]
             */

            private String name;
            private List<String> check_moudle;

            /**
             * Reads name, then the module list; it must stay in step with writeToParcel.
             */
            protected CheckClassifyBean(Parcel in) {
                name = in.readString();
                // Null when a null list was written, otherwise an ArrayList.
                check_moudle = in.createStringArrayList();
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getCheck_moudle() {
                return check_moudle;
            }

            public void setCheck_moudle(List<String> check_moudle) {
                this.check_moudle = check_moudle;
            }

            /**
             * Leaves both fields null for filling through the setters.
             */
            public CheckClassifyBean() {
            }

            public CheckClassifyBean(String name, List<String> check_moudle) {
                this.name = name;
                this.check_moudle = check_moudle;
            }

            @Override
            public int describeContents() {
                // 0 because the bean holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes name first and the module list second, the order the Parcel constructor
                // reads.
                dest.writeString(name);
                dest.writeStringList(check_moudle);
            }
        }
    }
}
