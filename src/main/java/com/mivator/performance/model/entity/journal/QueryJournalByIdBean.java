/*
 * Holds the journal-detail reply and implements Parcelable at every level, so the whole tree can
 * be carried between screens. The outer bean, DataBean, ItemListBean and CommentRecordListBean
 * each write their fields in writeToParcel and read them back in a protected Parcel constructor
 * that their CREATOR calls. A Parcel stores values without names, so each read order must mirror
 * its write order exactly. The outer bean nests DataBean with writeParcelable, while DataBean
 * stores its two lists with writeTypedList and rebuilds them with createTypedArrayList and the
 * element CREATORs.
 */
package com.mivator.performance.model.entity.journal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述  日志详情（dailyForm/queryFormById）返回的数据：日志内容、附件和评论列表。
 * 详情页把整个对象作为 Parcelable 传给日志编辑页
 */
public class QueryJournalByIdBean implements Parcelable {

    /**
     * code : 000000
     * message : 查询成功
     * data : {"id":"5778c639c23ae70bc3e5c218","templateName":"工作日报","createUserName":"张三","createUserIcon":"/a.jpg","modifyTime":"2019-01-01 12:00","hasAttachment":1,"attachment":"a.jpg,b.jpg","itemList":[{"id":"5778c639c23ae70bc3e5c218","detailName":"今日工作","content":"完成","isRequired":1}],"commentRecordList":[]}
     */

    private String code;
    private String message;
    /**
     * Written with writeParcelable, so a null data goes through the parcel and comes back as null.
     */
    private DataBean data;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * one restores it.
     */
    public QueryJournalByIdBean() {
    }

    /**
     * Reads code, message, then data, the order writeToParcel uses.
     */
    protected QueryJournalByIdBean(Parcel in) {
        code = in.readString();
        message = in.readString();
        // readParcelable first reads the class name that writeParcelable stored, then calls that
        // class's CREATOR, loaded through DataBean's class loader.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling the bean;
     * renaming it breaks reading it back.
     */
    public static final Creator<QueryJournalByIdBean> CREATOR = new Creator<QueryJournalByIdBean>() {
        @Override
        public QueryJournalByIdBean createFromParcel(Parcel in) {
            return new QueryJournalByIdBean(in);
        }

        @Override
        public QueryJournalByIdBean[] newArray(int size) {
            // Used when an array of these beans is unparceled; the new array holds nulls until
            // filled.
            return new QueryJournalByIdBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 states that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(message);
        // flags is passed on so DataBean is written under the same flags.
        dest.writeParcelable(data, flags);
    }

    public static class DataBean implements Parcelable {

        private String id;
        private String templateName;
        private String createUserName;
        private String createUserIcon;
        private String modifyTime;
        /**
         * 1 when the template allows photo attachments, 0 otherwise.
         */
        private int hasAttachment;
        /**
         * Server file names joined with commas; may be empty.
         */
        private String attachment;
        private List<ItemListBean> itemList;
        private List<CommentRecordListBean> commentRecordList;

        /**
         * Restores the no-argument constructor that the Parcel constructor would otherwise hide.
         */
        public DataBean() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them. Both lists come back as
         * ArrayLists.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            templateName = in.readString();
            createUserName = in.readString();
            createUserIcon = in.readString();
            modifyTime = in.readString();
            hasAttachment = in.readInt();
            attachment = in.readString();
            // A null list was written as size -1 and reads back as null; an empty list reads back
            // as an empty ArrayList.
            itemList = in.createTypedArrayList(ItemListBean.CREATOR);
            // Comments follow items; swapping these two reads would feed comment data to
            // ItemListBean.CREATOR.
            commentRecordList = in.createTypedArrayList(CommentRecordListBean.CREATOR);
        }

        public String getId() {
            return id;
        }

        public String getTemplateName() {
            return templateName;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getCreateUserIcon() {
            return createUserIcon;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public int getHasAttachment() {
            return hasAttachment;
        }

        public String getAttachment() {
            return attachment;
        }

        /**
         * Returns the stored list itself, so changes made through it change this bean.
         */
        public List<ItemListBean> getItemList() {
            return itemList;
        }

        /**
         * Returns the stored list itself, so a comment appended to it becomes part of this bean
         * and of any later parcel.
         */
        public List<CommentRecordListBean> getCommentRecordList() {
            return commentRecordList;
        }

        /**
         * readParcelable in the outer bean reaches this field through the class name written by
         * writeParcelable.
         */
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(templateName);
            dest.writeString(createUserName);
            dest.writeString(createUserIcon);
            dest.writeString(modifyTime);
            // The int sits between two strings in both write and read; a new field must take the
            // same slot in each.
            dest.writeInt(hasAttachment);
            dest.writeString(attachment);
            // writeTypedList writes the size, or -1 for a null list, then a marker and the fields
            // of each item.
            dest.writeTypedList(itemList);
            // Must stay after itemList to match the read order in the Parcel constructor.
            dest.writeTypedList(commentRecordList);
        }

        /**
         * One field of the journal: the item ID, the field name, the text written for it and
         * whether it is required (1) or not (0).
         */
        public static class ItemListBean implements Parcelable {
            /**
             * id : 5778c639c23ae70bc3e5c218
             * detailName : 今日工作
             * content : 完成
             * isRequired : 1
             */

            private String id;
            private String detailName;
            private String content;
            /**
             * 1 required, 0 optional; written and read as an int.
             */
            private int isRequired;

            /**
             * Restores the no-argument constructor hidden by the Parcel constructor.
             */
            public ItemListBean() {
            }

            /**
             * Reads the three strings, then the int, as writeToParcel writes them; a string
             * written as null reads back as null.
             */
            protected ItemListBean(Parcel in) {
                id = in.readString();
                detailName = in.readString();
                content = in.readString();
                isRequired = in.readInt();
            }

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

            /**
             * DataBean's createTypedArrayList calls createFromParcel once for each non-null item
             * it reads.
             */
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(detailName);
                dest.writeString(content);
                // The int goes last, matching the read in the Parcel constructor.
                dest.writeInt(isRequired);
            }
        }

        /**
         * One comment on the journal. The detail screen also builds one from the insertComment
         * reply and appends it locally.
         */
        public static class CommentRecordListBean implements Parcelable {
            /**
             * id : 5778c639c23ae70bc3e5c218
             * content : 评论内容
             * createTime : 2019-01-01 12:00
             * createBy : 5778c639c23ae70bc3e5c218
             * createUser : 5778c639c23ae70bc3e5c218
             * createUserName : 张三
             * createUserIcon : /a.jpg
             */

            private String id;
            private String content;
            private String createTime;
            private String createBy;
            private String createUser;
            private String createUserName;
            private String createUserIcon;

            /**
             * Together with the setters, this constructor allows a comment to be filled field by
             * field outside a parcel.
             */
            public CommentRecordListBean() {
            }

            /**
             * Reads the seven strings in the exact order writeToParcel writes them; each may be
             * null.
             */
            protected CommentRecordListBean(Parcel in) {
                id = in.readString();
                content = in.readString();
                createTime = in.readString();
                createBy = in.readString();
                createUser = in.readString();
                createUserName = in.readString();
                createUserIcon = in.readString();
            }

            public String getId() {
                return id;
            }

            /**
             * These setters are unique among the beans in this file; the other Parcelable beans
             * here expose getters only.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public String getCreateUserIcon() {
                return createUserIcon;
            }

            public void setCreateUserIcon(String createUserIcon) {
                this.createUserIcon = createUserIcon;
            }

            /**
             * DataBean's createTypedArrayList uses this to rebuild each comment in
             * commentRecordList.
             */
            public static final Creator<CommentRecordListBean> CREATOR = new Creator<CommentRecordListBean>() {
                @Override
                public CommentRecordListBean createFromParcel(Parcel in) {
                    return new CommentRecordListBean(in);
                }

                @Override
                public CommentRecordListBean[] newArray(int size) {
                    return new CommentRecordListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(content);
                dest.writeString(createTime);
                dest.writeString(createBy);
                dest.writeString(createUser);
                dest.writeString(createUserName);
                // Written last and read last; a new field needs the same slot in the Parcel
                // constructor.
                dest.writeString(createUserIcon);
            }
        }
    }
}
