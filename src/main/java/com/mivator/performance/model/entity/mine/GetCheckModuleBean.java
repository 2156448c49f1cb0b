/*
 * Holds the list of check modules returned for one user: a status flag and one DataBean per module
 * with its name, its total score as text and its check persons. The beans have getters only and
 * are read as the response delivers them.
 */
package com.mivator.performance.model.entity.mine;

import java.util.List;

/**
 * 描述  获取考核模块列表（checkMoudle/findByUid）的返回数据。
 * grades is the module's total score as text, e.g. "10".
 */
public class GetCheckModuleBean {

    /**
     * status : true
     * data : [{"_id":"5a1b...","name":"工作态度","grades":"10","userList":[{"_id":"57b3...","user_name":"张三"}]}]
     */

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String _id;
        private String name;
        /**
         * Text rather than a number, so a sum or comparison needs a parse first, e.g. "10" to 10.
         */
        private String grades;
        /**
         * The module's check persons.
         */
        private List<UserListBean> userList;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public String getGrades() {
            return grades;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        /**
         * An assessor of the module, holding only the id and the display name.
         */
        public static class UserListBean {

            private String _id;
            private String user_name;

            public String get_id() {
                return _id;
            }

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
