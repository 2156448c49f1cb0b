/*
 * Holds a template list response: a status flag and a list of templates, each with an id, a name,
 * a use count and one module that in turn holds one content entry. The three inner levels
 * implement Parcelable by nesting. A template writes its module with writeParcelable, the module
 * writes its content entry the same way, and so one Parcel rebuilds a whole template. No class
 * here has setters, so values come only from parsing or from a Parcel.
 */
package com.mivator.performance.model.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述  考核模板列表（sheetTemplate/findSheetTemplate）的返回数据。
 * The list is handed to CheckModuleTemplateItemFragment through a Bundle, so every entry is
 * Parcelable. _id is the template id used to open the template's detail.
 */
public class CheckModuleTemplateBean {

    /**
     * status : true
     * data : [{"_id":"5a1b...","sheet_name":"销售考核表","use_count":3,"module":{"name":"工作态度","grades":"10","content_child":{"content":"按时完成","grade":"5"}}}]
     */

    private boolean status;
    /**
     * The outer holder is not Parcelable, only its entries are, so a list of DataBean can go into
     * a Bundle but the holder itself cannot.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One template, shown with its first module and that module's first content entry.
     */
    public static class DataBean implements Parcelable {

        private String _id;
        private String sheet_name;
        /**
         * A primitive, so it reads as 0 when unset and is never null. It is written with writeInt
         * and read with readInt.
         */
        private int use_count;
        /**
         * A single object, not a list, so each template carries at most one module.
         */
        private ModuleBean module;

        public String get_id() {
            return _id;
        }

        public String getSheet_name() {
            return sheet_name;
        }

        public int getUse_count() {
            return use_count;
        }

        public ModuleBean getModule() {
            return module;
        }

        /**
         * Reads in the order writeToParcel writes: _id, sheet_name, use_count, module.
         */
        protected DataBean(Parcel in) {
            _id = in.readString();
            sheet_name = in.readString();
            use_count = in.readInt();
            // readParcelable gets ModuleBean's class loader so the app class can be found. If null
            // was written for module, it returns null.
            module = in.readParcelable(ModuleBean.class.getClassLoader());
        }

        /**
         * Android looks up this field by its name when a template is read back from a Parcel or
         * Bundle.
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
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(_id);
            dest.writeString(sheet_name);
            dest.writeInt(use_count);
            // The write flags are passed down to the module, which passes them to its content
            // entry, so every nested level sees the same flags.
            dest.writeParcelable(module, flags);
        }

        /**
         * grades is the module's total score as text.
         */
        public static class ModuleBean implements Parcelable {

            private String name;
            private String grades;
            private ContentChildBean content_child;

            public String getName() {
                return name;
            }

            public String getGrades() {
                return grades;
            }

            public ContentChildBean getContent_child() {
                return content_child;
            }

            /**
             * Reads name, then grades, then content_child. This matches writeToParcel below, and
             * changing one side without the other corrupts the fields read after the change.
             */
            protected ModuleBean(Parcel in) {
                name = in.readString();
                grades = in.readString();
                // A null content entry survives the round trip: writeParcelable writes a null
                // marker and readParcelable returns null.
                content_child = in.readParcelable(ContentChildBean.class.getClassLoader());
            }

            public static final Creator<ModuleBean> CREATOR = new Creator<ModuleBean>() {
                @Override
                public ModuleBean createFromParcel(Parcel in) {
                    return new ModuleBean(in);
                }

                @Override
                public ModuleBean[] newArray(int size) {
                    return new ModuleBean[size];
                }
            };

            /**
             * Returns 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order must stay name, grades, content_child to match the Parcel constructor.
                dest.writeString(name);
                dest.writeString(grades);
                dest.writeParcelable(content_child, flags);
            }

            /**
             * A single content entry (an object, not a list): its text and score.
             */
            public static class ContentChildBean implements Parcelable {

                private String content;
                private String grade;

                public String getContent() {
                    return content;
                }

                public String getGrade() {
                    return grade;
                }

                /**
                 * Reads content, then grade, which is the order writeToParcel uses.
                 */
                protected ContentChildBean(Parcel in) {
                    content = in.readString();
                    grade = in.readString();
                }

                /**
                 * Used by the module's readParcelable call to rebuild the content entry by name
                 * lookup.
                 */
                public static final Creator<ContentChildBean> CREATOR = new Creator<ContentChildBean>() {
                    @Override
                    public ContentChildBean createFromParcel(Parcel in) {
                        return new ContentChildBean(in);
                    }

                    @Override
                    public ContentChildBean[] newArray(int size) {
                        return new ContentChildBean[size];
                    }
                };

                /**
                 * Returns 0 because no file descriptors are written.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Keep in step with the Parcel constructor above. Both handle exactly two
                    // strings, in this order.
                    dest.writeString(content);
                    dest.writeString(grade);
                }
            }
        }
    }
}
