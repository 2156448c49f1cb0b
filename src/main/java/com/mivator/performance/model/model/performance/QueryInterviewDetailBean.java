/*
 * Interview record reply that can travel through a Parcel as well as arrive from the server. Each
 * of its three levels (the reply, DataBean and ItemListBean) writes its fields in writeToParcel
 * and reads them back in its protected Parcel constructor, which its CREATOR calls. Nested levels
 * are written by the level above them, so the whole tree is copied in one pass.
 */
package com.mivator.performance.model.model.performance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 面谈记录详情 返回数据类 (interview/queryFormById); code "000000" means success. Parcelable
 * because the detail screen hands it to the edit screen as an Intent extra.
 */
public class QueryInterviewDetailBean implements Parcelable {

    /**
     * Kept as a String and compared by callers against the success code.
     */
    private String code;
    private String message;
    private DataBean data;

    /**
     * Empty instance whose fields stay null until filled from outside; the Parcel constructor is
     * separate.
     */
    public QueryInterviewDetailBean() {
    }

    /**
     * Reads in the order writeToParcel writes: code, message, data.
     */
    protected QueryInterviewDetailBean(Parcel in) {
        code = in.readString();
        message = in.readString();
        // DataBean's class loader is passed so the class name that writeParcelable put in the
        // Parcel can be resolved; if data was null, null comes back.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android rebuilds a Parcelable only through a public static field named CREATOR, so renaming
     * or removing it breaks reading the extra.
     */
    public static final Creator<QueryInterviewDetailBean> CREATOR = new Creator<QueryInterviewDetailBean>() {
        @Override
        public QueryInterviewDetailBean createFromParcel(Parcel in) {
            return new QueryInterviewDetailBean(in);
        }

        @Override
        public QueryInterviewDetailBean[] newArray(int size) {
            return new QueryInterviewDetailBean[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(message);
        // The flags are passed on to the nested objects; a null data is written as a null marker
        // and read back as null.
        dest.writeParcelable(data, flags);
    }

    /**
     * The interview record: the check it is about (performanceInfo, personName, score), when it
     * was created, the comma-separated photo paths and the filled-in items.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String performanceInfo;
        private String personName;
        private String score;
        private String createTime;
        private String attachment;
        private List<ItemListBean> itemList;

        /**
         * Empty instance for building a record outside a Parcel.
         */
        public DataBean() {
        }

        /**
         * Same order as writeToParcel.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            performanceInfo = in.readString();
            personName = in.readString();
            score = in.readString();
            createTime = in.readString();
            attachment = in.readString();
            // Pairs with writeTypedList below: a null list round-trips as null, otherwise each
            // item is rebuilt through ItemListBean.CREATOR in its written order.
            itemList = in.createTypedArrayList(ItemListBean.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getPerformanceInfo() {
            return performanceInfo;
        }

        public String getPersonName() {
            return personName;
        }

        public String getScore() {
            return score;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAttachment() {
            return attachment;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(performanceInfo);
            dest.writeString(personName);
            dest.writeString(score);
            dest.writeString(createTime);
            dest.writeString(attachment);
            // Each item writes itself through ItemListBean.writeToParcel, so a field added to
            // ItemListBean must be added to both its write and read sides.
            dest.writeTypedList(itemList);
        }

        /**
         * One filled-in item: its id, the template field's name, the content and whether the
         * field is required (1).
         */
        public static class ItemListBean implements Parcelable {

            private String id;
            private String detailName;
            private String content;
            /**
             * Written and read as an int, unlike the String fields.
             */
            private int isRequired;

            public ItemListBean() {
            }

            /**
             * Reads id, detailName, content, isRequired in the order writeToParcel writes them;
             * any mismatch shifts every later read.
             */
            protected ItemListBean(Parcel in) {
                id = in.readString();
                detailName = in.readString();
                content = in.readString();
                // Must stay readInt to match writeInt below; reading a String here would misalign
                // the Parcel for the remaining items.
                isRequired = in.readInt();
            }

            public static final Creator<ItemListBean> CREATOR = new Creator<ItemListBean>() {
                @Override
                public ItemListBean createFromParcel(Parcel in) {
                    return new ItemListBean(in);
                }

                @Override
                public ItemListBean[] newArray(int size) {
                    return new ItemListBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public String getDetailName() {
                return detailName;
            }

            public String getContent() {
                return content;
            }

            public int getIsRequired() {
                return isRequired;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(detailName);
                dest.writeString(content);
                dest.writeInt(isRequired);
            }
        }
    }
}
