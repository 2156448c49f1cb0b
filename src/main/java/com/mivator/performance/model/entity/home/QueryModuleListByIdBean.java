/*
 * Response listing the assessment modules the user may use: status flags success, and msg holds
 * the server's text, empty in the sample. Each data entry wraps one module object with its id,
 * name and grades.
 */
package com.mivator.performance.model.entity.home;

import java.util.List;

/**
 * 描述  查询用户有权限的考核模块列表(module/moduleList, type 0)的返回结果
 */
public class QueryModuleListByIdBean {

    /**
     * status : true
     * msg :
     * data : [{"module":{"_id":"","name":"模块名","grades":"80"}}]
     */

    private boolean status;
    private String msg;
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

        /**
         * The module sits one level down in each entry, so read getModule() before its id or name.
         * It stays null when an entry lacks the module key.
         */
        private ModuleBean module;

        public ModuleBean getModule() {
            return module;
        }

        public void setModule(ModuleBean module) {
            this.module = module;
        }

        public static class ModuleBean {

            private String _id;
            private String name;
            /**
             * Text, "80" in the sample, not a number. Parsing it, e.g. Double.parseDouble("80"),
             * gives 80.0, while an empty or non-numeric value throws NumberFormatException.
             */
            private String grades;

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

            public String getGrades() {
                return grades;
            }

            public void setGrades(String grades) {
                this.grades = grades;
            }
        }
    }
}
