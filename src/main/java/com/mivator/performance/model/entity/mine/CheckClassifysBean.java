/*
 * Holds one assessment category: its name, total grade as text and three string lists for module
 * icons, module ids and grades. It can go into a Parcel, writing the two strings and then the
 * three lists in a fixed order that the Parcel constructor reads back the same way. The class does
 * not check that the three lists have the same length.
 */
package com.mivator.performance.model.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述   分类数据的实体类
 */
public class CheckClassifysBean implements Parcelable {

    /**
     * // 分类名称
     * name: '请假金额',
     * <p>
     * // 总分
     * totalGrade: '',
     * <p>
     * // 考核项图标
     * check_moudle: [],
     * <p>
     * // 模块（考核项）id信息
     * moudleId: [],
     * <p>
     * // 分值
     * grade: []
     */

    private String name;
    /**
     * Kept as a String, unlike the double total grades elsewhere in these beans; the sample starts
     * it as an empty string.
     */
    private String totalGrade;
    private List<String> check_moudle;
    private List<String> moudleId;
    private List<String> grade;

    /**
     * Reads name, totalGrade, check_moudle, moudleId and grade in that order, matching
     * writeToParcel; each list is null if a null one was written.
     */
    protected CheckClassifysBean(Parcel in) {
        name = in.readString();
        totalGrade = in.readString();
        check_moudle = in.createStringArrayList();
        moudleId = in.createStringArrayList();
        grade = in.createStringArrayList();
    }

    public CheckClassifysBean() {
    }

    /**
     * Stores the given lists as they are, so later changes to them through the caller's references
     * also show here.
     */
    public CheckClassifysBean(String name, String totalGrade, List<String> check_moudle, List<String> moudleId, List<String> grade) {
        this.name = name;
        this.totalGrade = totalGrade;
        this.check_moudle = check_moudle;
        this.moudleId = moudleId;
        this.grade = grade;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotalGrade() {
        return totalGrade;
    }

    public void setTotalGrade(String totalGrade) {
        this.totalGrade = totalGrade;
    }

    public List<String> getCheck_moudle() {
        return check_moudle;
    }

    public void setCheck_moudle(List<String> check_moudle) {
        this.check_moudle = check_moudle;
    }

    public List<String> getMoudleId() {
        return moudleId;
    }

    public void setMoudleId(List<String> moudleId) {
        this.moudleId = moudleId;
    }

    public List<String> getGrade() {
        return grade;
    }

    public void setGrade(List<String> grade) {
        this.grade = grade;
    }

    /**
     * Required by the Parcelable contract; Android reads beans back through this field.
     */
    public static final Creator<CheckClassifysBean> CREATOR = new Creator<CheckClassifysBean>() {
        @Override
        public CheckClassifysBean createFromParcel(Parcel in) {
            return new CheckClassifysBean(in);
        }

        @Override
        public CheckClassifysBean[] newArray(int size) {
            return new CheckClassifysBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order without changing the Parcel constructor in step would put each value
        // into the wrong field when read back.
        dest.writeString(name);
        dest.writeString(totalGrade);
        dest.writeStringList(check_moudle);
        dest.writeStringList(moudleId);
        dest.writeStringList(grade);
    }
}
