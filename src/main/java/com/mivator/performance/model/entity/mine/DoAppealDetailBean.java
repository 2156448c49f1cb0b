/*
 * Holds the result of handling an appeal: a reply text, the record id, a gap value, the assessment
 * id and a list of changed grades. Both it and the nested ModifiedGradesBean can go into a Parcel;
 * the outer bean writes its four strings and then the list, writing each grade through the nested
 * class's writeToParcel and reading it back through its CREATOR. The list accessors take and give
 * ArrayList, casting to and from the List field.
 */
package com.mivator.performance.model.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述   处理申诉详情数据实体类
 */
public class DoAppealDetailBean implements Parcelable {

    /**
     * check_performance : 5782872c1d186825eb31b1b9
     * reply : dss驱蚊器；企鹅骑；飞机；
     * _id : 581918ad803a3f4f9cc97ccf
     * gap : 6
     * modified_grades : [{"_id":"582d4bae653baabc15381c0d","grade":"5"}]
     */

    private String reply;
    private String _id;
    /**
     * A number kept as text, "6" in the sample.
     */
    private String gap;
    private String check_performance;
    /**
     * Each entry pairs a record id with its new grade, both as text.
     */
    private List<ModifiedGradesBean> modified_grades;

    /**
     * Reads the four strings in the order writeToParcel writes them, then rebuilds the list with
     * ModifiedGradesBean.CREATOR; the result is an ArrayList, or null if a null list was written.
     */
    protected DoAppealDetailBean(Parcel in) {
        reply = in.readString();
        _id = in.readString();
        gap = in.readString();
        check_performance = in.readString();
        modified_grades = in.createTypedArrayList(ModifiedGradesBean.CREATOR);
    }

    public DoAppealDetailBean() {
    }

    /**
     * Argument order is reply, _id, gap, check_performance, while the Parcel order puts reply
     * first as well; both happen to match the field order.
     */
    public DoAppealDetailBean(String reply, String _id, String gap, String check_performance, List<ModifiedGradesBean> modified_grades) {
        this.reply = reply;
        this._id = _id;
        this.gap = gap;
        this.check_performance = check_performance;
        this.modified_grades = modified_grades;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getGap() {
        return gap;
    }

    public void setGap(String gap) {
        this.gap = gap;
    }

    public String getCheck_performance() {
        return check_performance;
    }

    public void setCheck_performance(String check_performance) {
        this.check_performance = check_performance;
    }

    /**
     * Casts the stored List to ArrayList, so the field must hold an ArrayList (as the Parcel
     * constructor produces) or this throws ClassCastException.
     */
    public ArrayList<? extends ModifiedGradesBean> getModified_grades() {
        return (ArrayList<? extends ModifiedGradesBean>) modified_grades;
    }

    /**
     * The unchecked cast lets an ArrayList of any subtype be stored as a List of
     * ModifiedGradesBean.
     */
    public void setModified_grades(ArrayList<? extends ModifiedGradesBean> modified_grades) {
        this.modified_grades = (List<ModifiedGradesBean>) modified_grades;
    }

    public static final Creator<DoAppealDetailBean> CREATOR = new Creator<DoAppealDetailBean>() {
        @Override
        public DoAppealDetailBean createFromParcel(Parcel in) {
            return new DoAppealDetailBean(in);
        }

        @Override
        public DoAppealDetailBean[] newArray(int size) {
            return new DoAppealDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reply);
        dest.writeString(_id);
        dest.writeString(gap);
        dest.writeString(check_performance);
        // Writes the list length and then each element through its own writeToParcel, which
        // createTypedArrayList reverses.
        dest.writeTypedList(modified_grades);
    }


    /**
     * One changed grade: the record id and the new grade, both as text, written to a Parcel in
     * that order.
     */
    public static class ModifiedGradesBean implements Parcelable {
        /**
         * _id : 582d4bae653baabc15381c0d
         * grade : 5
         */

        private String _id;
        private String grade;

        protected ModifiedGradesBean(Parcel in) {
            _id = in.readString();
            grade = in.readString();
        }

        public ModifiedGradesBean() {
        }

        /**
         * Takes _id first even though grade is assigned first; only the argument order matters to
         * callers.
         */
        public ModifiedGradesBean(String _id, String grade) {
            this.grade = grade;
            this._id = _id;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public static final Creator<ModifiedGradesBean> CREATOR = new Creator<ModifiedGradesBean>() {
            @Override
            public ModifiedGradesBean createFromParcel(Parcel in) {
                return new ModifiedGradesBean(in);
            }

            @Override
            public ModifiedGradesBean[] newArray(int size) {
                return new ModifiedGradesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the Parcel constructor: _id, then grade.
            dest.writeString(_id);
            dest.writeString(grade);
        }
    }
}
