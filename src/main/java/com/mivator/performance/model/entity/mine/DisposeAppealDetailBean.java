/*
 * Holds one appeal's detail: the appeal text, its state, the handler's reply and the graded items
 * the appeal is about. Only AppealPerformanceGradeBean and its gist bean are Parcelable. They
 * write their fields in a fixed order and read them back in the same order through CREATOR, and
 * the gist list is rebuilt by the gist bean's own CREATOR. The wrapper and DataBean have getters
 * only and stay on the screen that loaded them.
 */
package com.mivator.performance.model.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述  申诉详情（appeal/findById）的返回数据。
 * check_performance is the id of the appealed check; appeal_performance_grade lists the graded
 * items, which are passed to ChangeScoreActivity as Parcelables.
 */
public class DisposeAppealDetailBean {

    /**
     * status : true
     * data : {"_id":"5819...","check_performance":"5782...","content":"申诉内容","status":1,"reply":"","appeal_performance_grade":[{"_id":"582d...","content":"工作完成度","grade":"10","check_grade":8,"check_performance_core":[{"content":"按时完成"}]}]}
     */

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * status: 1 待处理, 2 已处理, 3 已驳回. reply is the handling opinion, "" when there is none.
     */
    public static class DataBean {

        private String _id;
        /**
         * Here the appealed check is just its id as text, whereas the appeal list bean carries it
         * as an object with year, month and week.
         */
        private String check_performance;
        private String content;
        private int status;
        private String reply;
        private List<AppealPerformanceGradeBean> appeal_performance_grade;

        public String get_id() {
            return _id;
        }

        public String getCheck_performance() {
            return check_performance;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public String getReply() {
            return reply;
        }

        public List<AppealPerformanceGradeBean> getAppeal_performance_grade() {
            return appeal_performance_grade;
        }

        /**
         * One graded item: grade is the item's maximum score as text, check_grade the score given.
         */
        public static class AppealPerformanceGradeBean implements Parcelable {

            private String _id;
            private String content;
            /**
             * grade is text and check_grade a double, so comparing them needs a parse first; for
             * example "10" becomes 10.0 against a check_grade of 8.0, leaving 2 points short of
             * the maximum.
             */
            private String grade;
            private double check_grade;
            private List<CheckPerformanceCoreBean> check_performance_core;

            /**
             * The only declared constructor takes a Parcel and is protected, so code outside this
             * package cannot create one with new except through a subclass.
             */
            public String get_id() {
                return _id;
            }

            public String getContent() {
                return content;
            }

            public String getGrade() {
                return grade;
            }

            public double getCheck_grade() {
                return check_grade;
            }

            public List<CheckPerformanceCoreBean> getCheck_performance_core() {
                return check_performance_core;
            }

            /**
             * Reads in the order writeToParcel writes: _id, content, grade, check_grade, then the
             * gist list.
             */
            protected AppealPerformanceGradeBean(Parcel in) {
                _id = in.readString();
                content = in.readString();
                grade = in.readString();
                // Must stay readDouble to match writeDouble; reading an int here would shift the
                // gist list that follows.
                check_grade = in.readDouble();
                // A null gist list written by writeTypedList comes back as null here, not as an
                // empty list.
                check_performance_core = in.createTypedArrayList(CheckPerformanceCoreBean.CREATOR);
            }

            /**
             * Android finds this public static final field by the name CREATOR when it rebuilds
             * the object.
             */
            public static final Creator<AppealPerformanceGradeBean> CREATOR = new Creator<AppealPerformanceGradeBean>() {
                @Override
                public AppealPerformanceGradeBean createFromParcel(Parcel in) {
                    return new AppealPerformanceGradeBean(in);
                }

                @Override
                public AppealPerformanceGradeBean[] newArray(int size) {
                    return new AppealPerformanceGradeBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Must keep the constructor's order: _id, content, grade, check_grade, then the
                // gists.
                dest.writeString(_id);
                dest.writeString(content);
                dest.writeString(grade);
                dest.writeDouble(check_grade);
                dest.writeTypedList(check_performance_core);
            }

            /**
             * One scoring gist of the item.
             */
            public static class CheckPerformanceCoreBean implements Parcelable {

                private String content;

                public String getContent() {
                    return content;
                }

                /**
                 * Reads the single string that writeToParcel writes.
                 */
                protected CheckPerformanceCoreBean(Parcel in) {
                    content = in.readString();
                }

                public static final Creator<CheckPerformanceCoreBean> CREATOR = new Creator<CheckPerformanceCoreBean>() {
                    @Override
                    public CheckPerformanceCoreBean createFromParcel(Parcel in) {
                        return new CheckPerformanceCoreBean(in);
                    }

                    @Override
                    public CheckPerformanceCoreBean[] newArray(int size) {
                        return new CheckPerformanceCoreBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(content);
                }
            }
        }
    }
}
