/*
 * Holds the outgoing form of an approval process: the process fields, a list of branches, and for
 * each branch its approval steps and its conditions. The top-level bean and the branch holder have
 * setters only, so they are built and filled in code rather than read back. The step and condition
 * types mirror those of NewApprovalProcessDetailBean but have no operatorName and no
 * propertyValue, so the display names are not part of this form; only ids, codes and values are.
 * The two inner item types are also Parcelable so they can be handed between screens.
 */
package com.mivator.performance.model.entity.process;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Request of process/update (AttendanceApiManager.updateProcess): the whole approval process,
 * every branch included, rebuilt from NewApprovalProcessDetailBean with the edit applied. The
 * answer is a ProcessResultBean carrying the saved process id.
 */
public class ApprovalProcessSaveBean {

    /**
     * Int fields that are never set stay 0 and string fields stay null; nothing in this class
     * checks that the setters were called before the bean is sent.
     */
    private int id;
    private String name;
    private int tableId;
    private int type;
    private String comments;
    private String createUser;
    private int version;
    private String orgId;
    private String createBy;
    /**
     * Each step and condition carries a flag that the detail bean documents as the 1-based branch
     * position, so the order of this list and those flags have to agree; reordering branches
     * without rewriting the flags makes them name other branches.
     */
    private List<WacListBean> wacList;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    /**
     * The caller's list is stored by reference, not copied, so later changes to that list show up
     * in this bean.
     */
    public void setWacList(List<WacListBean> wacList) {
        this.wacList = wacList;
    }

    /**
     * One branch: its approval steps and the conditions that select it (empty for the default
     * branch).
     */
    public static class WacListBean {

        private List<WorkListBean> workList;
        private List<ConditionListBean> conditionList;

        public void setWorkList(List<WorkListBean> workList) {
            this.workList = workList;
        }

        public void setConditionList(List<ConditionListBean> conditionList) {
            this.conditionList = conditionList;
        }

        /**
         * One approval step in save form; the fields mean the same as in
         * NewApprovalProcessDetailBean.DataBean.WacListBean.WorkListBean. It is passed between
         * the step editor screens as a Parcelable, so the read constructor must read the fields
         * in the order writeToParcel writes them.
         */
        public static class WorkListBean implements Parcelable {

            /**
             * The same step fields as the detail form, minus operatorName; a step built from a
             * detail step keeps the target id in operator but not the name shown for it.
             */
            private int id;
            private String name;
            private int type;
            private String operator;
            private int signType;
            private int flag;
            private int version;
            private String comments;

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getOperator() {
                return operator;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }

            public void setSignType(int signType) {
                this.signType = signType;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            @Override
            public int describeContents() {
                // 0 tells the framework that the flattened content holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This write order is the Parcel layout: int, String, int, String, int, int, int,
                // String. The read constructor below must read the same eight values in the same
                // order; swapping two lines on only one side makes later fields take the wrong
                // bytes.
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeInt(this.type);
                dest.writeString(this.operator);
                dest.writeInt(this.signType);
                dest.writeInt(this.flag);
                dest.writeInt(this.version);
                dest.writeString(this.comments);
            }

            /**
             * Used when a step is built in code; the Parcel constructor below is only for
             * rebuilding one through CREATOR.
             */
            public WorkListBean() {
            }

            /**
             * Protected, so code outside this class and package gets rebuilt instances through
             * CREATOR instead of calling it directly.
             */
            protected WorkListBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.type = in.readInt();
                this.operator = in.readString();
                this.signType = in.readInt();
                this.flag = in.readInt();
                this.version = in.readInt();
                this.comments = in.readString();
            }

            /**
             * Android rebuilds a Parcelable through a public static field named exactly CREATOR,
             * so renaming or removing this field makes unparceling fail.
             */
            public static final Creator<WorkListBean> CREATOR = new Creator<WorkListBean>() {
                @Override
                public WorkListBean createFromParcel(Parcel source) {
                    return new WorkListBean(source);
                }

                @Override
                public WorkListBean[] newArray(int size) {
                    // Returns an array of the requested size whose slots are all null, for the
                    // framework to fill.
                    return new WorkListBean[size];
                }
            };
        }

        /**
         * One condition in save form; see NewApprovalProcessDetailBean's ConditionListBean. The
         * condition screen returns these as a Parcelable list, read back in writeToParcel order.
         */
        public static class ConditionListBean implements Parcelable {

            /**
             * The same condition fields as the detail form, minus propertyValue, so the names that
             * go with the ids in value are not carried here.
             */
            private int symbol;
            private String property;
            private String propertyType;
            private String value;
            private int flag;

            public void setSymbol(int symbol) {
                this.symbol = symbol;
            }

            public void setProperty(String property) {
                this.property = property;
            }

            public void setPropertyType(String propertyType) {
                this.propertyType = propertyType;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Parcel layout int, String, String, String, int; the read constructor below
                // follows the same five values in the same order.
                dest.writeInt(this.symbol);
                dest.writeString(this.property);
                dest.writeString(this.propertyType);
                dest.writeString(this.value);
                dest.writeInt(this.flag);
            }

            public ConditionListBean() {
            }

            protected ConditionListBean(Parcel in) {
                this.symbol = in.readInt();
                this.property = in.readString();
                this.propertyType = in.readString();
                this.value = in.readString();
                this.flag = in.readInt();
            }

            /**
             * Looked up by name when a list of these is unparceled, so it must keep the name
             * CREATOR.
             */
            public static final Creator<ConditionListBean> CREATOR = new Creator<ConditionListBean>() {
                @Override
                public ConditionListBean createFromParcel(Parcel source) {
                    return new ConditionListBean(source);
                }

                @Override
                public ConditionListBean[] newArray(int size) {
                    return new ConditionListBean[size];
                }
            };
        }
    }
}
