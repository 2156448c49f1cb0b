/*
 * Holds a new or edited assessment sheet: its name, total grade, formula text and its display
 * form, owner ids, a version number, a list of categories and the ids of checked people. The outer
 * class only has accessors and is not Parcelable. The nested CheckClassifyBean, one category with
 * a name and its module strings, can go through a Parcel, and its reading constructor and
 * writeToParcel must keep the same field order.
 */
package com.mivator.performance.model.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述  新建（编辑）考核表详情
 */
public class AddCheckListDetailBean {

    /**
     * name : 第二个修改v1
     * total_grade : 15
     * formula :
     * show_formula :
     * belong_to : 2,4
     * version : 1
     * check_classify : [{"name":"分类1","check_moudle":["#iwork_sys_setse76972db4e760154_LEAVEFORM:loid#","#iwork_sys_setse76972db4e760154_CUSTOMERPAYLIST:ID#","#iwork_sys_setse76972db4e760154_NWCUSTOMERS_XC:customer_name#"]},{"name":"分类2","check_moudle":["#iwork_sys_setse76972db4e760154_CUSTOMERPAYLIST:ID#","#iwork_sys_setse76972db4e760154_CUSTOMERALBUM:ALBUM_ID#"]}]
     * checked_person : ["57b3f73bb81c922391ba9d76"]
     */

    private String name;
    /**
     * A double although the sample shows a whole number; an unset bean holds 0.0.
     */
    private double total_grade;
    private String formula;
    private String show_formula;
    /**
     * One string holding several ids, comma-separated in the sample ("2,4").
     */
    private String belong_to;
    /**
     * An int with no range check; it defaults to 0 when unset.
     */
    private int version;
    /**
     * Null until set; each element is one named category and its modules.
     */
    private List<CheckClassifyBean> check_classify;
    /**
     * A list of user ids, null until set.
     */
    private List<String> checked_person;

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

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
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
     * Goes through a Parcel as a name followed by a string list; the order written in
     * writeToParcel is the order read in the Parcel constructor.
     */
    public static class CheckClassifyBean implements Parcelable {
        /**
         * name : 分类1
         * check_moudle : ["#iwork_sys_setse76972db4e760154_LEAVEFORM:loid#","#iwork_sys_setse76972db4e760154_CUSTOMERPAYLIST:ID#","#iwork_sys_setse76972db4e760154_NWCUSTOMERS_XC:customer_name#"]
         */

        private String name;
        private List<String> check_moudle;

        /**
         * Reads name first and the module list second; reading them the other way would put the
         * module data into name and lose the list.
         */
        public CheckClassifyBean(Parcel in) {
            name = in.readString();
            // createStringArrayList gives null when a null list was written and an ArrayList
            // otherwise.
            check_moudle = in.createStringArrayList();
        }

        /**
         * Leaves both fields null for code that fills them through the setters.
         */
        public CheckClassifyBean() {
        }

        public CheckClassifyBean(String name, List<String> check_moudle) {
            this.name = name;
            this.check_moudle = check_moudle;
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
         * Android finds a Parcelable's creator through this public static CREATOR field; without
         * it the bean cannot be read back from a Parcel.
         */
        public static final Creator<CheckClassifyBean> CREATOR = new Creator<CheckClassifyBean>() {
            @Override
            public CheckClassifyBean createFromParcel(Parcel in) {
                return new CheckClassifyBean(in);
            }

            @Override
            public CheckClassifyBean[] newArray(int size) {
                // Returns an array of the given size filled with nulls.
                return new CheckClassifyBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because the bean holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the Parcel constructor: name, then check_moudle.
            dest.writeString(name);
            dest.writeStringList(check_moudle);
        }
    }
}
