package com.mivator.performance.model.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述  部门树（department/findById、department/findDepartmentByPersonnelId）的返回数据。
 * data holds the top-level nodes; every node keeps its sub-nodes in children, so the whole tree
 * is made of ChildrenBean. Parcelable because the bean is handed to ChooseDepartmentActivity and
 * single nodes come back from it.
 */
public class PartmentBean implements Parcelable {

    /**
     * status : true
     * data : [{"_id":"5a1b...","name":"研发部","type":4,"count":3,"children":[{"_id":"57b3...","name":"张三","type":2}]}]
     */

    private boolean status;
    private List<ChildrenBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<ChildrenBean> getData() {
        return data;
    }

    /**
     * Reads in the order writeToParcel writes: status, then the node list.
     */
    protected PartmentBean(Parcel in) {
        status = in.readByte() != 0;
        data = in.createTypedArrayList(ChildrenBean.CREATOR);
    }

    public static final Creator<PartmentBean> CREATOR = new Creator<PartmentBean>() {
        @Override
        public PartmentBean createFromParcel(Parcel in) {
            return new PartmentBean(in);
        }

        @Override
        public PartmentBean[] newArray(int size) {
            return new PartmentBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeTypedList(data);
    }

    /**
     * One node of the tree. type 4 is a department and type 2 a person; count is the number of
     * people shown next to a department's name. children may be null on a leaf.
     */
    public static class ChildrenBean implements Parcelable {

        private String _id;
        private String name;
        private int type;
        private int count;
        private List<ChildrenBean> children;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getCount() {
            return count;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Mirrors writeToParcel. The children are read recursively with this class's CREATOR.
         */
        protected ChildrenBean(Parcel in) {
            _id = in.readString();
            name = in.readString();
            type = in.readInt();
            count = in.readInt();
            children = in.createTypedArrayList(ChildrenBean.CREATOR);
        }

        public static final Creator<ChildrenBean> CREATOR = new Creator<ChildrenBean>() {
            @Override
            public ChildrenBean createFromParcel(Parcel in) {
                return new ChildrenBean(in);
            }

            @Override
            public ChildrenBean[] newArray(int size) {
                return new ChildrenBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(_id);
            dest.writeString(name);
            dest.writeInt(type);
            dest.writeInt(count);
            // A null list is written as -1 and read back as null, so leaves stay leaves.
            dest.writeTypedList(children);
        }
    }
}
