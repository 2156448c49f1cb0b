/*
 * Maps the server's answer for one approval process into a status flag, a message and a DataBean,
 * and lets that DataBean be handed between screens as a Parcelable. Writing runs top-down:
 * DataBean writes its scalar fields and then its branch list, each branch writes its step list and
 * then its condition list, and each step or condition writes its own fields. Reading retraces that
 * chain through the nested CREATOR fields. Unlike ApprovalProcessSaveBean, steps keep operatorName
 * and conditions keep propertyValue, so the names shown to the user survive the trip between
 * screens.
 */
package com.mivator.performance.model.entity.process;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of process/queryWithWork (AttendanceApiManager.queryApprovalDetails): one approval
 * process with its condition branches (wacList). The process data and its nested lists travel
 * between the process editor screens as Parcelables; each read constructor reads the fields in
 * exactly the order writeToParcel writes them, so both must change together. Lists come back from
 * the Parcel as ArrayLists (the screens cast them to ArrayList), and a null list comes back null.
 */
public class NewApprovalProcessDetailBean {

    /**
     * status and message are only read from the answer; DataBean is the only Parcelable part, so
     * these two do not travel to other screens.
     */
    private boolean status;
    private String message;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The process. type is the application kind it serves (2 leave, 4 overtime, 8 missed punch,
     * 16 going out, 32 business trip); version is echoed back on save.
     */
    public static class DataBean implements Parcelable {

        /**
         * DataBean has getters and no setters for its scalar fields, so they change only through a
         * new answer or unparceling; ApprovalProcessSaveBean has matching setters for id, name,
         * tableId, type, comments, createUser, version and orgId.
         */
        private int id;
        private String name;
        private int tableId;
        private int type;
        private String comments;
        private String createUser;
        private int version;
        private String orgId;
        /**
         * getWacList hands back this stored list itself, not a copy, so changes made through it
         * alter this bean.
         */
        private List<WacListBean> wacList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getTableId() {
            return tableId;
        }

        public int getType() {
            return type;
        }

        public String getComments() {
            return comments;
        }

        public String getCreateUser() {
            return createUser;
        }

        public int getVersion() {
            return version;
        }

        public String getOrgId() {
            return orgId;
        }

        public List<WacListBean> getWacList() {
            return wacList;
        }

        @Override
        public int describeContents() {
            // 0 means the flattened content holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel layout: int id, String name, int tableId, int type, String comments, String
            // createUser, int version, String orgId, then the branch list. The read constructor
            // must follow this exactly; one line out of order on either side shifts every later
            // value.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.tableId);
            dest.writeInt(this.type);
            dest.writeString(this.comments);
            dest.writeString(this.createUser);
            dest.writeInt(this.version);
            dest.writeString(this.orgId);
            // writeTypedList writes no class names, only each branch's own fields, so the reader
            // has to name WacListBean.CREATOR; a null list is written as a length of -1 and read
            // back as null.
            dest.writeTypedList(this.wacList);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.tableId = in.readInt();
            this.type = in.readInt();
            this.comments = in.readString();
            this.createUser = in.readString();
            this.version = in.readInt();
            this.orgId = in.readString();
            // createTypedArrayList builds a new ArrayList of new branch objects, so after
            // unparceling the receiver holds its own copy, and edits on one screen do not reach
            // the sender's objects.
            this.wacList = in.createTypedArrayList(WacListBean.CREATOR);
        }

        /**
         * Android finds the rebuild logic through a public static field named exactly CREATOR;
         * renaming it breaks unparceling.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One branch: the conditions that select it and its approval steps. The default branch,
         * first in the list, has a null conditionList, and the Parcel keeps it null.
         */
        public static class WacListBean implements Parcelable {

            /**
             * Either list can be null after parsing or unparceling, since a null list is kept
             * null, so code walking a branch has to check both lists before iterating.
             */
            private List<WorkListBean> workList;
            private List<ConditionListBean> conditionList;

            public List<WorkListBean> getWorkList() {
                return workList;
            }

            public void setWorkList(List<WorkListBean> workList) {
                this.workList = workList;
            }

            public List<ConditionListBean> getConditionList() {
                return conditionList;
            }

            public void setConditionList(List<ConditionListBean> conditionList) {
                this.conditionList = conditionList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Steps are written before conditions, and the read constructor below takes them
                // in that same order.
                dest.writeTypedList(this.workList);
                dest.writeTypedList(this.conditionList);
            }

            public WacListBean() {
            }

            protected WacListBean(Parcel in) {
                // Each step and each condition is rebuilt through its own CREATOR and read
                // constructor, so their field orders matter here too.
                this.workList = in.createTypedArrayList(WorkListBean.CREATOR);
                this.conditionList = in.createTypedArrayList(ConditionListBean.CREATOR);
            }

            public static final Creator<WacListBean> CREATOR = new Creator<WacListBean>() {
                @Override
                public WacListBean createFromParcel(Parcel source) {
                    return new WacListBean(source);
                }

                @Override
                public WacListBean[] newArray(int size) {
                    return new WacListBean[size];
                }
            };

            /**
             * One approval step. type is the approver kind (4 applicant's direct leader, 8
             * current approver's direct leader, 16 role), operator its target id and operatorName
             * the text shown; signType is 2 for either-signs and 4 for all-sign. flag is the
             * 1-based branch position.
             */
            public static class WorkListBean implements Parcelable {

                /**
                 * Only id and operator have no setter, so a step's own id and its target id change
                 * only through a new answer or unparceling; the other fields can be edited in
                 * place.
                 */
                private int id;
                private String name;
                private int type;
                private String operator;
                /**
                 * Display text only; ApprovalProcessSaveBean's step has no such field, so this
                 * name is not part of the saved form.
                 */
                private String operatorName;
                private int signType;
                /**
                 * Nothing in this class ties flag to where the branch actually sits in wacList;
                 * code that adds, removes or moves branches has to keep the two in step through
                 * setFlag.
                 */
                private int flag;
                private int version;
                private String comments;

                public int getId() {
                    return id;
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

                public String getOperator() {
                    return operator;
                }

                public String getOperatorName() {
                    return operatorName;
                }

                public void setOperatorName(String operatorName) {
                    this.operatorName = operatorName;
                }

                public int getSignType() {
                    return signType;
                }

                public void setSignType(int signType) {
                    this.signType = signType;
                }

                public int getFlag() {
                    return flag;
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

                public String getComments() {
                    return comments;
                }

                public void setComments(String comments) {
                    this.comments = comments;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Parcel layout, nine values: int, String, int, String, String, int, int, int,
                    // String. A new field has to go in at the same place here and in the read
                    // constructor below.
                    dest.writeInt(this.id);
                    dest.writeString(this.name);
                    dest.writeInt(this.type);
                    dest.writeString(this.operator);
                    dest.writeString(this.operatorName);
                    dest.writeInt(this.signType);
                    dest.writeInt(this.flag);
                    dest.writeInt(this.version);
                    dest.writeString(this.comments);
                }

                public WorkListBean() {
                }

                protected WorkListBean(Parcel in) {
                    this.id = in.readInt();
                    this.name = in.readString();
                    this.type = in.readInt();
                    this.operator = in.readString();
                    this.operatorName = in.readString();
                    this.signType = in.readInt();
                    this.flag = in.readInt();
                    this.version = in.readInt();
                    this.comments = in.readString();
                }

                /**
                 * Used by WacListBean's read constructor through createTypedArrayList, which calls
                 * createFromParcel once per step.
                 */
                public static final Creator<WorkListBean> CREATOR = new Creator<WorkListBean>() {
                    @Override
                    public WorkListBean createFromParcel(Parcel source) {
                        return new WorkListBean(source);
                    }

                    @Override
                    public WorkListBean[] newArray(int size) {
                        return new WorkListBean[size];
                    }
                };
            }

            /**
             * One condition of a branch. symbol is the comparison code: 2 less, 4 greater, 8
             * equal, 16 less or equal for durations, 128 "in list" and 256 "not in list" for ids.
             * value holds the compared number or the ids joined by commas, propertyValue the
             * matching names. flag is the 1-based branch position.
             */
            public static class ConditionListBean implements Parcelable {

                /**
                 * value is a String for every symbol, so readers parse it themselves; for example
                 * a "duration greater than 3" condition has symbol 4 and value "3", while symbol
                 * 128 with value "3,7" keeps the names for ids 3 and 7 in propertyValue.
                 */
                private int symbol;
                private String property;
                private String propertyType;
                private String value;
                /**
                 * Kept next to value for display only; ApprovalProcessSaveBean's condition has no
                 * such field, so these names are not part of the saved form.
                 */
                private String propertyValue;
                private int flag;

                public int getSymbol() {
                    return symbol;
                }

                public void setSymbol(int symbol) {
                    this.symbol = symbol;
                }

                public String getProperty() {
                    return property;
                }

                public void setProperty(String property) {
                    this.property = property;
                }

                public String getPropertyType() {
                    return propertyType;
                }

                public void setPropertyType(String propertyType) {
                    this.propertyType = propertyType;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getPropertyValue() {
                    return propertyValue;
                }

                public void setPropertyValue(String propertyValue) {
                    this.propertyValue = propertyValue;
                }

                public int getFlag() {
                    return flag;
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
                    // Parcel layout: int, String, String, String, String, int; the read
                    // constructor below reads the same six values in the same order.
                    dest.writeInt(this.symbol);
                    dest.writeString(this.property);
                    dest.writeString(this.propertyType);
                    dest.writeString(this.value);
                    dest.writeString(this.propertyValue);
                    dest.writeInt(this.flag);
                }

                public ConditionListBean() {
                }

                protected ConditionListBean(Parcel in) {
                    this.symbol = in.readInt();
                    this.property = in.readString();
                    this.propertyType = in.readString();
                    this.value = in.readString();
                    this.propertyValue = in.readString();
                    this.flag = in.readInt();
                }

                /**
                 * Used by WacListBean's read constructor through createTypedArrayList, which calls
                 * createFromParcel once for each condition.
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
}
