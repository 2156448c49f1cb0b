/*
 * Holds the reply listing the check sheets a user may open, grouped by department. The outer
 * status and msg give the outcome. The data is read group by group, each DataBean pairing one
 * department name with the sheets that belong to it.
 */
package com.mivator.performance.model.entity.home;

import java.util.List;

/**
 * 描述  查询用户有权限的考核表列表(module/moduleList, type 1)的返回结果，按部门分组
 */
public class QueryPermissionSheetByIdBean {

    /**
     * status : true
     * msg :
     * data : [{"department":{"name":"部门名"},"sheet":[{"_id":"","name":"考核表名"}]}]
     */

    private boolean status;
    private String msg;
    /**
     * One element per department group; the sample reply holds one group with one sheet.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private DepartmentBean department;
        /**
         * Sheets belonging to the department held in the same DataBean.
         */
        private List<SheetBean> sheet;

        public DepartmentBean getDepartment() {
            return department;
        }

        public void setDepartment(DepartmentBean department) {
            this.department = department;
        }

        public List<SheetBean> getSheet() {
            return sheet;
        }

        public void setSheet(List<SheetBean> sheet) {
            this.sheet = sheet;
        }

        public static class DepartmentBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class SheetBean {

            /**
             * The field name matches the reply key _id, so its accessors carry the underscore too,
             * as get_id and set_id.
             */
            private String _id;
            private String name;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
